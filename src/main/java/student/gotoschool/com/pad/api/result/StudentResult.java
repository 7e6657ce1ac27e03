/*
 * Holds a login reply in three layers: the outer code and message, then a Res with a message of
 * its own, and inside that the Student record. Reaching the profile takes getRes().getStudent(),
 * so a caller goes through both nested objects.
 */
package student.gotoschool.com.pad.api.result;

/**
 * The answer to a login: the student's profile and an encrypted session token.
 */
public class StudentResult {

    private int code;

    private String message;

    private Res res;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Res getRes() {
        return res;
    }

    /**
     * This is the middle layer of the reply, and its message is separate from the outer one
     * returned by getMessage.
     */
    public static class Res {

        private String message;

        private Student student;

        public String getMessage() {
            return message;
        }

        public Student getStudent() {
            return student;
        }
    }

    /**
     * The profile itself is kept flat, with every field held as a String as the reply gave it, sex
     * and birthday included, and no parsing or checks.
     */
    public static class Student {

        /**
         * Other calls send this value as their token field.
         */
        private String token;
        private String uid;
        /** "0" while the student has not filled in a profile. */
        private String username;
        private String englishName;
        private String avatar;
        private String school;
        private String mobile;
        private String sex;
        private String birthday;
        private String groupId;
        private String sid;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSchool() {
            return school;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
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
}
