/*
 * Holds the profile values the person-info layout binds to, filled in one pass by bindPersonInfo
 * from a PersonInfo. Most setters call notifyPropertyChanged with a fixed integer id so bound
 * views refresh, while setAvatar and setNote notify nothing. The username, English name and
 * birthday getters show the placeholder "未设置" for a stored null or "0". Setting sex also derives
 * the gender label, and setting the username also recomputes nameUnset.
 */
package student.gotoschool.com.pad.ui.mine.profile;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import student.gotoschool.com.pad.api.model.PersonInfo;

public class PersonInfoViewModel extends BaseObservable {

    private String avatar; //头像地址
    private boolean nameUnset;//姓名是否设置

    private String mobile;
    private String gender;
    private String note;
    private String username = "未设置";
    private String englishName = "未设置";
    private String birthday = "未设置";
    /**
     * Defaults to 1, yet gender stays null until setSex or setGender runs, because nothing else
     * fills it.
     */
    private int sex=1;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Bindable
    public boolean isNameUnset() {
        return nameUnset;
    }

    public void setNameUnset(boolean nameUnset) {
        this.nameUnset = nameUnset;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(29);
    }

    @Bindable
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
        notifyPropertyChanged(24);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Throws NumberFormatException if sex is not an integer. A null username counts as unset.
     * Any sex other than 1 displays as "Girl".
     */
    public void bindPersonInfo(PersonInfo personInfo) {
        // Order matters on failure: if the sex parse throws, the birthday set just before stays
        // updated while username, English name, mobile and avatar keep their earlier values.
        setBirthday(personInfo.getBirthday());
        setSex(Integer.parseInt(personInfo.getSex()));
        setUsername(personInfo.getUsername());
        setEnglishName(personInfo.getEnglishName());
        setMobile(personInfo.getMobile());
        // setAvatar sends no change notification; PersonInfoActivity loads the avatar image itself
        // with Glide.
        setAvatar(personInfo.getAvatar());
    }

    @Bindable
    public String getUsername() {
        if (username==null){
            return "未设置";
        }else{
            if (username.equals("0")){
                return "未设置";
            }
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;

        // Null, empty, "0" and the placeholder all count as unset. The raw value is still stored,
        // and the getter masks only null and "0".
        if (username==null||username.equals("未设置")||username.equals("")||username.equals("0")){
            setNameUnset(true);
        }else{
            setNameUnset(false);
        }
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getEnglishName() {
        // Masks like getUsername, but setEnglishName does not touch nameUnset, so only the Chinese
        // name drives that flag.
        if (englishName==null){
            return "未设置";
        }else{
            if (englishName.equals("0")){
                return "未设置";
            }
        }
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
        notifyPropertyChanged(32);
    }

    @Bindable
    public String getBirthday() {
        if (birthday==null){
            return "未设置";
        }else{
            if (birthday.equals("0")){
                return "未设置";
            }
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(1);
    }

    @Bindable
    public int getSex() {
        return sex;
    }

    /**
     * Any setGender made before this call is replaced by the label derived here.
     */
    public void setSex(int sex) {
        this.sex = sex;
        if (sex==1){
            setGender("Boy");
        }else{
            setGender("Girl");
        }
        notifyPropertyChanged(24);
        notifyPropertyChanged(4);
    }
}
