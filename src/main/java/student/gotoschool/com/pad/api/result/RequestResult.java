package student.gotoschool.com.pad.api.result;

/**
 * The server's answer to a submission: a status code and a message to show.
 */
public class RequestResult {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
