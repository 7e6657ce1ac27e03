/*
 * Copies one StudentResult.Student into a Serializable holder so the profile can travel as an
 * Intent extra.
 */
package student.gotoschool.com.pad.ui.account.vm;

import java.io.Serializable;

import student.gotoschool.com.pad.api.result.StudentResult;

/**
 * The logged-in student's profile, handed between screens in the Intent extra "user".
 */
public class StudentVm implements Serializable {

    /**
     * The identity fields are final and set only by the constructor. Only username, englishName
     * and sex have setters, so a screen can change just those on its copy.
     */
    private final String uid;
    private final String mobile;
    private String username;
    private String englishName;
    private String sex;
    private final String birthday;
    private final String groupId;
    private final String sid;

    /**
     * Takes each field once from the Student. A setter called on this copy changes only the copy,
     * because every field holds a String.
     */
    public StudentVm(StudentResult.Student student) {
        uid = student.getUid();
        mobile = student.getMobile();
        username = student.getUsername();
        englishName = student.getEnglishName();
        sex = student.getSex();
        birthday = student.getBirthday();
        groupId = student.getGroupId();
        sid = student.getSid();
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSid() {
        return sid;
    }
}
