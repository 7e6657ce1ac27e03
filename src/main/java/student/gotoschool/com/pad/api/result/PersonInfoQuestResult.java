/*
 * Holds a profile reply as a status code, a message and one PersonInfo. It stands alone rather
 * than extending Result.
 */
package student.gotoschool.com.pad.api.result;

import student.gotoschool.com.pad.api.model.PersonInfo;

/**
 * The student's profile.
 */
public class PersonInfoQuestResult {

    private int code;

    private String message;

    private PersonInfo info;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PersonInfo getInfo() {
        return info;
    }
}
