package student.gotoschool.com.pad.api.result;

/**
 * The server's plain answer: a status code (200 ok, 401 session refused) and a message to show.
 */
public class Result {

    private int code;

    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
