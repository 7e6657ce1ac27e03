package student.gotoschool.com.pad.api.model;

import java.util.ArrayList;

/**
 * A group of books on the self-study home: a title and the first books of the group.
 */
public class Book {

    private String id;

    private String title;

    private ArrayList<BookInfo> data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<BookInfo> getData() {
        return data;
    }

    public static class BookInfo {

        private String id;

        private String title;

        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
