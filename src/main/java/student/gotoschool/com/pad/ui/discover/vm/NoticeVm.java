/*
 * Carries one notice's fields as strings in Parcelable form, so it can be bound to a layout and
 * passed between screens in an Intent. It is built by copying from a Notice and written to a
 * Parcel by writeToParcel. It is rebuilt through CREATOR and the Parcel constructor, which must
 * read the fields in the same order they are written.
 */
package student.gotoschool.com.pad.ui.discover.vm;

import android.os.Parcel;
import android.os.Parcelable;

import student.gotoschool.com.pad.api.model.Notice;

public class NoticeVm implements Parcelable{
    private String id;
    private String title;
    private String teacherId;
    private String classes;
    private String content;
    private String createTime;
    private String isUrge;
    private String cid;
    private String teacherName;

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; without it,
     * getParcelableExtra could not recreate the object.
     */
    public static final Creator<NoticeVm> CREATOR = new Creator<NoticeVm>(){
        @Override
        public NoticeVm createFromParcel(Parcel in) {
            return new NoticeVm(in);
        }

        @Override
        public NoticeVm[] newArray(int size) {
            return new NoticeVm[size];
        }
    };

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them; because every field
     * is a String, swapping two reads would put values in the wrong fields without any error.
     */
    protected NoticeVm(Parcel in){
        id = in.readString();
        title = in.readString();
        teacherId = in.readString();
        classes = in.readString();
        content = in.readString();
        createTime = in.readString();
        isUrge = in.readString();
        cid = in.readString();
        teacherName = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsUrge() {
        return isUrge;
    }

    public void setIsUrge(String isUrge) {
        this.isUrge = isUrge;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Copies each field reference from the Notice at construction time, so later reassignments on
     * that Notice are not seen here.
     */
    public NoticeVm(Notice notice){
        this.id = notice.getId();
        this.title = notice.getTitle();
        this.teacherId = notice.getTeacherId();
        this.classes  = notice.getClasses();
        this.content = notice.getContent();
        this.createTime = notice.getCreateTime();
        this.isUrge = notice.getIsUrge();
        this.cid = notice.getCid();
        this.teacherName = notice.getTeacherName();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(teacherId);
        dest.writeString(classes);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeString(isUrge);
        dest.writeString(cid);
        dest.writeString(teacherName);
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names and the spelling mCreatetime, which differ from the
        // field names, so searches of log output should use these labels.
        return "NoticeVm{" +
                "mId='" + id + '\'' +
                ", mTitle='" + title + '\'' +
                ", mTeacherId='" + teacherId + '\'' +
                ", mClasses='" + classes + '\'' +
                ", mContent='" + content + '\'' +
                ", mCreatetime='" + createTime + '\'' +
                ", mIsUrge='" + isUrge + '\'' +
                ", mCid='" + cid + '\'' +
                ", mTeacherName='" + teacherName + '\'' +
                '}';
    }

}
