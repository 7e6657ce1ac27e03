package student.gotoschool.com.pad.api.model;

/**
 * A self-study category: its books open in SelfBooksListActivity.
 */
public class Category {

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
