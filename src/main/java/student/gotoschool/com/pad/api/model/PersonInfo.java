/*
 * Holds the student's profile as strings, read only through getters. time, stars and excellent are
 * strings too, so any counting or comparing with them needs parsing first. school lists each of
 * the student's school entries.
 */
package student.gotoschool.com.pad.api.model;

import java.util.ArrayList;

/**
 * The student's profile, study figures and schools. sex is "1" or "2".
 */
public class PersonInfo {

    private String username;
    private String englishName;
    private String sex;
    private String birthday;
    private String mobile;
    private String avatar;
    private String time;
    private String stars;
    private String excellent;
    private ArrayList<School> school;

    public String getUsername() {
        return username;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getStars() {
        return stars;
    }

    public String getExcellent() {
        return excellent;
    }

    public ArrayList<School> getSchool() {
        return school;
    }

    /**
     * One entry of school: the school's name, the class's name and the teacher's name, all as
     * strings.
     */
    public static class School {

        private String schoolName;
        private String className;
        private String teacherName;

        public String getSchoolName() {
            return schoolName;
        }

        public String getClassName() {
            return className;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }
}
