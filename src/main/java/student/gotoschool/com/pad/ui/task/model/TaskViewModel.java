/*
 * Observable state for one task shown through data binding: name, content, date, status, counts,
 * done and checked flags, and score text. Each bindable setter stores its value and then calls
 * notifyPropertyChanged with a literal integer id, so bound views refresh only for the id passed.
 * These numbers must match the ids the binding layer uses for each property. Status also selects a
 * text color and a background drawable, both computed when their getters are called.
 */
package student.gotoschool.com.pad.ui.task.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import student.gotoschool.com.pad.R;

public class TaskViewModel extends BaseObservable {
    private String name;

    /**
     * Starts visible with empty content, so bound views show nothing rather than null before the
     * first set.
     */
    private boolean visible = true;
    private String content = "";
    private int position;

    public int getPosition() {
        return position;
    }

    /**
     * Makes no notifyPropertyChanged call, so changing the position does not refresh any bound
     * view.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;

        notifyPropertyChanged(15);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(26);
    }

    private String date;

    @Bindable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(30);
    }

    private int status;

    private String textColor;

    /**
     * Recomputed on each call from status: 1 gives #FFFFFF, 2 gives #999999 and 3 gives #E95541.
     * Any other status, including the default 0, returns whatever setTextColor last stored, or
     * null.
     */
    public String getTextColor() {
        switch (status) {
            case 1:
                textColor = "#FFFFFF";
                break;
            case 2:
                textColor = "#999999";
                break;
            case 3:
                textColor = "#E95541";
                break;
        }

        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    private int backgroundRes;

    /**
     * Uses the same status mapping as getTextColor, but to drawables; for example, status 2
     * returns the white rounded background. Other statuses keep the last value from
     * setBackgroundRes, or 0 if it was never set.
     */
    public int getBackgroundRes() {
        switch (status) {
            case 1:
                backgroundRes = R.drawable.main_task_blue_circle_r5_bg;
                break;
            case 2:
                backgroundRes = R.drawable.main_task_white_circle_r5_bg;
                break;
            case 3:
                backgroundRes = R.drawable.main_task_red_circle_r5_bg;
                break;
        }

        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;

        notifyPropertyChanged(36);
    }

    private int answerCount;

    @Bindable
    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;

        notifyPropertyChanged(3);

    }

    private boolean done;

    @Bindable
    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
        notifyPropertyChanged(19);
    }

    private boolean checked;

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        notifyPropertyChanged(18);
    }

    private String totalScore;

    @Bindable
    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
        notifyPropertyChanged(9);
    }

    private String score;

    @Bindable
    public String getScoreText() {
        // Joins the raw score and the total with a slash: score "8" and total "10" give "8/10". An
        // unset value is concatenated as the text null.
        return score + "/" + getTotalScore();
    }

    public void setScore(String score) {
        this.score = score;
        notifyPropertyChanged(10);
    }

    private int questionCount;

    @Bindable
    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;

        notifyPropertyChanged(27);
    }
}
