package student.gotoschool.com.pad.api.result;

/**
 * The latest version of the app: title is its versionCode, url the package, intro what is new.
 */
public class UpdataResult {

    private int code;

    private String message;

    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;
        private String intro;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getIntro() {
            return intro;
        }

        public String getTitle() {
            return title;
        }
    }
}
