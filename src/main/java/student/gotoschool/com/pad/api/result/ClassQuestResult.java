/*
 * Holds a reply listing ClassModel entries, with a message field of its own beside the code and
 * result text inherited from Result.
 */
package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.ClassModel;

/**
 * The classes the student is in.
 */
public class ClassQuestResult extends Result {

    private String message;

    private ArrayList<ClassModel> list;

    public String getMessage() {
        return message;
    }

    public ArrayList<ClassModel> getList() {
        return list;
    }
}
