package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.BookLesson;

/**
 * The books of a category, a group or a class, shown as a grid of covers.
 */
public class BookListQuestResult extends Result {

    private String message;

    private ArrayList<BookLesson.Lesson> list;

    public String getMessage() {
        return message;
    }

    public ArrayList<BookLesson.Lesson> getList() {
        return list;
    }
}
