/*
 * Holds one sorted answer entry, a sort value and an audio reference, mapped to JSON by Gson.
 */
package student.gotoschool.com.pad.ui.discover.vm;

import com.google.gson.annotations.SerializedName;

public class SortAnswerVm {
    private String sort;
    /**
     * Gson maps the JSON key answer_audio to this field; toString prints the same key name.
     */
    @SerializedName("answer_audio")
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
