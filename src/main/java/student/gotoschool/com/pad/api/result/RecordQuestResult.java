package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.RecordModel;

/**
 * The answer to a study records request: the records of the asked type.
 */
public class RecordQuestResult {

    private int code;

    private String message;

    private ArrayList<RecordModel> list;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RecordModel> getList() {
        return list;
    }
}
