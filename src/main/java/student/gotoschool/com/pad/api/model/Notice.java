/*
 * A notice with its title, content, creation time, and teacher id and name, plus classes, isUrge
 * and cid. Every field is a String with only a getter, so any date or flag in it has to be parsed
 * by whoever reads it.
 */
package student.gotoschool.com.pad.api.model;

public class Notice {
    private String id;
    private String title;
    private String teacherId;
    private String classes;
    private String content;
    private String createTime;
    private String isUrge;
    private String cid;
    private String teacherName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getClasses() {
        return classes;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsUrge() {
        return isUrge;
    }

    public String getCid() {
        return cid;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
