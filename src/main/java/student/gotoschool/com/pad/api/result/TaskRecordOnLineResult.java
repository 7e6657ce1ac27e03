/*
 * Holds a reply with a status code, a message and one Record, which pairs an integer sort with a
 * url string.
 */
package student.gotoschool.com.pad.api.result;

public class TaskRecordOnLineResult {
    private int code;
    private String message;
    private Record data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Record getData() {
        return data;
    }

    /**
     * This is the nested payload, and both fields come back as given, with no checks.
     */
    public static class Record {
        private int sort;
        private String url;

        public int getSort() {
            return sort;
        }

        public String getUrl() {
            return url;
        }
    }
}
