package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.TaskTestModel;

/**
 * The questions of a paper; for a review, each carries the student's answer and whether it is right.
 */
public class TaskTestRequestResult {

    private int code;

    private String message;

    private ArrayList<TaskTestModel> list;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TaskTestModel> getList() {
        return list;
    }
}
