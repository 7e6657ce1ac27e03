/*
 * Holds the papers reply as a status code, a message and a list of GradeResult groups, each of
 * which names a class and lists its TaskModel papers.
 */
package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

/**
 * The student's papers, one group per class.
 */
public class TaskResult {

    private int code;

    private String message;

    private ArrayList<GradeResult> list;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GradeResult> getList() {
        return list;
    }
}
