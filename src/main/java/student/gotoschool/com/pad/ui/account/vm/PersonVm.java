/*
 * Holds the profile fields a new student fills in and tells the bound layout of each change.
 */
package student.gotoschool.com.pad.ui.account.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * The profile a new student completes; PersonBindingImpl listens for ids 4 (gender), 31 (name),
 * 32 (description: the English name) and 1 (phone).
 */
public class PersonVm extends BaseObservable {

    /** 0 female, 1 male. */
    private int gender;

    private String name;

    private String description;

    private String phone;

    @Bindable
    public int getGender() {
        return gender;
    }

    /**
     * Each setter stores the value first and then notifies its id, so a listener that reads the
     * getter sees the new value. The number must match the id the binding listens for, or the view
     * stays unchanged.
     */
    public void setGender(int gender) {
        this.gender = gender;
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(32);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(1);
    }
}
