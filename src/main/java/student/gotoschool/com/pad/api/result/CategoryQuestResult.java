/*
 * Holds a reply listing Category entries; its message is a field of its own, separate from the
 * result text that Result already carries.
 */
package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.Category;

public class CategoryQuestResult extends Result {

    private String message;

    private ArrayList<Category> list;

    public String getMessage() {
        return message;
    }

    public ArrayList<Category> getList() {
        return list;
    }
}
