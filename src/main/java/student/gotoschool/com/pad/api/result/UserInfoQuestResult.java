package student.gotoschool.com.pad.api.result;

/**
 * The answer to a profile change; after an avatar upload, userInfo holds the new avatar's URL.
 */
public class UserInfoQuestResult {

    private int code;

    private String message;

    private UserInfo userInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
