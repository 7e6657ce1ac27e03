/*
 * Holds a server reply listing Book groups, adding its own message field and the list to the code
 * and result text inherited from Result.
 */
package student.gotoschool.com.pad.api.result;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.Book;

/**
 * The book groups of the self-study home.
 */
public class BookQuestRusult extends Result {

    private String message;

    private ArrayList<Book> list;

    public String getMessage() {
        return message;
    }

    public ArrayList<Book> getList() {
        return list;
    }
}
