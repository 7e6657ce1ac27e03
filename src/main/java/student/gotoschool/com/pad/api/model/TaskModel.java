package student.gotoschool.com.pad.api.model;

/**
 * One paper of a class. isAnswer: 1 done, 2 pending, 3 timed out; listenRead: 0 a paper, 1 a
 * click-read task; isCorrect: 1 when the teacher has scored it.
 */
public class TaskModel {

    private String id;
    private String title;
    private int isAnswer;
    private int listenRead;
    private String completeNum;
    private String totalNum;
    private int isCorrect;
    private int studentScore;
    private String closingTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public int getListenRead() {
        return listenRead;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public int getStudentScore() {
        return studentScore;
    }

    public String getClosingTime() {
        return closingTime;
    }
}
