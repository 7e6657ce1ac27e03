package student.gotoschool.com.pad.api.model;

/**
 * One study record: when, what, and its picture's URL.
 */
public class RecordModel {

    private String createTime;

    private String title;

    private String img;

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
