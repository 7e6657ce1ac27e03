package student.gotoschool.com.pad.api.result;

/**
 * The answer to a click-read submission: the score the server gave it.
 */
public class ScoreResult extends Result {

    private String message;

    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private int score;

        public int getScore() {
            return score;
        }
    }
}
