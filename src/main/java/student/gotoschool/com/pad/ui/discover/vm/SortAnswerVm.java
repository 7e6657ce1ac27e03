package student.gotoschool.com.pad.ui.discover.vm;

public class SortAnswerVm {
    private String sort;
    private String answerAudio;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getAnswerAudio() {
        return answerAudio;
    }

    public void setAnswerAudio(String answerAudio) {
        this.answerAudio = answerAudio;
    }

    @Override
    public String toString() {
        return "{" +
                "sort='" + sort + '\'' +
                ", answer_audio='" + answerAudio + '\'' +
                '}';
    }
}
