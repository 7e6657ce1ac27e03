package student.gotoschool.com.pad.api.result;

/**
 * The answer to an uploaded recording: the URL it is served from.
 */
public class VoiceResult extends Result {

    private String message;

    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
