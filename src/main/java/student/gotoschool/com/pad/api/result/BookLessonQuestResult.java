/*
 * Holds a server reply carrying one BookLesson and a message, on top of the code and result text
 * that Result already provides.
 */
package student.gotoschool.com.pad.api.result;

import student.gotoschool.com.pad.api.model.BookLesson;

/**
 * A book and its lessons.
 */
public class BookLessonQuestResult extends Result {

    private String message;

    private BookLesson data;

    public String getMessage() {
        return message;
    }

    public BookLesson getData() {
        return data;
    }
}
