/*
 * Groups one class's TaskModel papers under its name and cid, and TaskResult keeps a list of
 * these, one per class. Unlike most replies here, it does not extend Result.
 */
package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.TaskModel;

/**
 * One class (name, cid) and its papers.
 */
public class GradeResult {

    private String name;

    private String cid;

    private ArrayList<TaskModel> list;

    public String getName() {
        return name;
    }

    public String getCid() {
        return cid;
    }

    public ArrayList<TaskModel> getList() {
        return list;
    }
}
