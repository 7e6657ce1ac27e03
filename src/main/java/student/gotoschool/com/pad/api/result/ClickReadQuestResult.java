/*
 * Carries a list of ClickReadModel pages and a message, and lets the whole reply pass between
 * screens as a Parcelable. Writing turns the object into one JSON string through JsonUtil, and
 * reading parses that string back into a new instance, so the parcel holds a single string.
 */
package student.gotoschool.com.pad.api.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import student.gotoschool.com.pad.api.model.ClickReadModel;
import student.gotoschool.com.pad.util.JsonUtil;

/**
 * The pages of a click-read task. Passed between screens; it travels as its own JSON.
 */
public class ClickReadQuestResult extends Result implements Parcelable {

    private String message;

    private ArrayList<ClickReadModel> list;

    public String getMessage() {
        return message;
    }

    public ArrayList<ClickReadModel> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        // Only a string is written, with no file descriptors, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string, and createFromParcel reads exactly one back, so the two must
        // stay in step.
        dest.writeString(JsonUtil.toJson(this));
    }

    public static final Creator<ClickReadQuestResult> CREATOR = new Creator<ClickReadQuestResult>() {
        @Override
        public ClickReadQuestResult createFromParcel(Parcel in) {
            return JsonUtil.fromJson(in.readString(), ClickReadQuestResult.class);
        }

        @Override
        public ClickReadQuestResult[] newArray(int size) {
            return new ClickReadQuestResult[size];
        }
    };
}
