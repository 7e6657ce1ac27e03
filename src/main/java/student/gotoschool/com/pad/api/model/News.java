/*
 * A news entry's title, creation time and URL, all strings with getters only.
 */
package student.gotoschool.com.pad.api.model;

public class News {
    private String title;
    private String createTime;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
