/*
 * Binds a PersonInfoViewModel to the profile screen. The check box shows gender text and is
 * checked when sex is 1, four text views show mobile, birthday, username and English name, and
 * isNameUnset controls one view's visibility and whether tvCnName can be tapped. setViewModel
 * registers the model as observed field 0, so each property change reaches onChangeViewModel,
 * which ORs one bit into mDirtyFlags. executeBindings takes and clears those flags and, for each
 * mask, reads only the matching getters and updates only the matching views. Bits 0x1 (model
 * replaced) and 0x100 (invalidateAll) belong to every mask, so either one refreshes everything.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.mine.profile.PersonInfoViewModel;

public class PersonInfoBindingImpl extends PersonInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 8–11 come from view ids; slots 0–7 are views not listed here, and the constructor
        // clears the tags of those it keeps.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.iv_portrait, 9);
        sViewsWithIds.put(R.id.add_class, 10);
        sViewsWithIds.put(R.id.recy, 11);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with
     * 0x100.
     */
    private long mDirtyFlags = -1L;

    public PersonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the eight views at 0–7 plus the four id'd views at 8–11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot that setViewModel fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (TextView) bindings[10]
                , (CheckBox) bindings[6]
                , (CircleImageView) bindings[9]
                , (RecyclerView) bindings[11]
                , (Toolbar) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMobile.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvCnName.setTag(null);
        this.tvEnName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No observable sets 0x100, and every update mask in executeBindings includes it, so
            // invalidateAll refreshes all views even when the model is null.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 37 is this binding's variable id for viewModel, the same id passed to
        // notifyPropertyChanged in setViewModel; other ids return false.
        if (37 == variableId) {
            setViewModel((PersonInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PersonInfoViewModel viewModel) {
        // Registering before storing moves the change listener from any previous model to the new
        // one; with null, nothing is observed afterwards.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists; the boolean tells ViewDataBinding whether the change
                // needs a rebind.
                return onChangeViewModel((PersonInfoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PersonInfoViewModel ViewModel, int fieldId) {
        // Each property id maps to one dirty bit that executeBindings pairs with one getter: 6
        // sets 0x2 for isNameUnset, 31 sets 0x4 for username, 32 sets 0x8 for englishName, 1 sets
        // 0x10 for birthday, 4 sets 0x20 for sex, 24 sets 0x40 for gender and 29 sets 0x80 for
        // mobile. Id 0 sets 0x1, which every mask includes, so it refreshes everything; unknown
        // ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so changes during this pass remain
            // pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBirthday = null;
        java.lang.String viewModelGender = null;
        java.lang.String viewModelMobile = null;
        boolean viewModelSexInt1 = false;
        java.lang.String viewModelEnglishName = null;
        int viewModelIsNameUnsetViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelIsNameUnset = false;
        java.lang.String viewModelUsername = null;
        student.gotoschool.com.pad.ui.mine.profile.PersonInfoViewModel viewModel = this.viewModel;
        // Each local keeps its default (null, false or 0) when viewModel is null, so a missing
        // model clears the views instead of skipping them.
        int viewModelSex = 0;

        // 0x1ff covers every input bit from 0x1 through 0x100, so a pass with none of them set
        // reads nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a birthday change sets only 0x10, so this read and the tvBirthday update
            // below run while the other masks fail; 0x1 or 0x100 would pass them all.
            if ((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.birthday
                    viewModelBirthday = viewModel.getBirthday();
                }
            }
            // isNameUnset drives two things. It sets mboundView3's visibility, and INVISIBLE keeps
            // the view's space. It also makes tvCnName clickable and enabled only while the value
            // is true.
            if ((dirtyFlags & 0x103L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNameUnset
                    viewModelIsNameUnset = viewModel.isNameUnset();
                }
                if((dirtyFlags & 0x103L) != 0) {
                    if(viewModelIsNameUnset) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isNameUnset ? View.VISIBLE : View.INVISIBLE
                    viewModelIsNameUnsetViewVISIBLEViewINVISIBLE = ((viewModelIsNameUnset) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Only the comparison with 1 reaches the view, so any other value, including 0 from a
            // null model, leaves the box unchecked.
            if ((dirtyFlags & 0x121L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sex
                    viewModelSex = viewModel.getSex();
                }


                    // read viewModel.sex == 1
                    viewModelSexInt1 = (viewModelSex) == (1);
                if((dirtyFlags & 0x121L) != 0) {
                    if(viewModelSexInt1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.getGender();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
            }
            // Bit 0x8, set by fieldId 32, limits this read to englishName changes besides the two
            // refresh-all bits.
            if ((dirtyFlags & 0x109L) != 0) {

                if (viewModel != null) {
                    // read viewModel.englishName
                    viewModelEnglishName = viewModel.getEnglishName();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getMobile();
                }
            }
        }
        // The check box's checked state and its text come from separate properties, sex and
        // gender, so each updates on its own bit.
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSexInt1);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // CheckBox extends TextView, so the gender string becomes the label beside the box.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, viewModelGender);
        }
        // With a null model isNameUnset stays false, so mboundView3 becomes INVISIBLE and tvCnName
        // is disabled and not clickable.
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView3.setVisibility(viewModelIsNameUnsetViewVISIBLEViewINVISIBLE);
            this.tvCnName.setClickable(viewModelIsNameUnset);
            this.tvCnName.setEnabled(viewModelIsNameUnset);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, viewModelMobile);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthday, viewModelBirthday);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // tvCnName displays username and refreshes on bit 0x4 from fieldId 31.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCnName, viewModelUsername);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnName, viewModelEnglishName);
        }
    }
}
