package student.gotoschool.com.pad.api.model;

import java.util.ArrayList;

/**
 * A book with its lessons.
 */
public class BookLesson {

    private String title;

    private String img;

    private String info;

    private ArrayList<Lesson> list;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<Lesson> getList() {
        return list;
    }

    /**
     * A book in a grid of covers, or a lesson in a book's list.
     */
    public static class Lesson {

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
