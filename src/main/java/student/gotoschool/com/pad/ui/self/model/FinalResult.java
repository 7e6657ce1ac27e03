package student.gotoschool.com.pad.ui.self.model;

/**
 * The speech evaluator's final result: its return code and the total score (0-5).
 */
public class FinalResult {

    private int ret;

    private float totalScore;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
