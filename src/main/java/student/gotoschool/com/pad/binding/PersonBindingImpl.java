/*
 * Keeps the person-profile views in step with a PersonVm: the two checkboxes follow gender, and
 * three text views show phone, name and description. Each change sets a bit in mDirtyFlags under
 * the object's lock. executeBindings takes and clears those bits, reads only the model properties
 * whose bit is set, and writes only the views that depend on them. setViewModel registers the
 * model so its later property changes arrive through onFieldChange. invalidateAll sets a bit that
 * every mask in executeBindings includes.
 */
package student.gotoschool.com.pad.binding;

import android.view.View;

import student.gotoschool.com.pad.R;

public class PersonBindingImpl extends PersonBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only slots 6 to 9 are found by id; slots 1 to 5 are not listed here and are reached
        // through their binding tags.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.next_step, 7);
        sViewsWithIds.put(R.id.iv_portrait, 8);
        sViewsWithIds.put(R.id.bt_save, 9);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public PersonBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent _bindingComponent, @android.support.annotation.NonNull View root) {
        // Ten slots: the root in slot 0, five tagged views in slots 1 to 5, and four id-mapped
        // views in slots 6 to 9.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PersonBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // A field count of 1 covers the view model, which is observed in local slot 0. Arguments
        // follow the superclass order, so cbMale is bindings[1] and tvPhone is bindings[5].
        super(_bindingComponent, root, 1
                , (android.widget.Button) bindings[9]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.support.v7.widget.Toolbar) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        // Clears the tags of the five views that executeBindings writes, once they have been
        // mapped.
        this.cbMale.setTag(null);
        this.cbFemale.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPhone.setTag(null);
        this.tvName.setTag(null);
        this.tvDescription.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests (0x23, 0x25, 0x29 and 0x31), so
                // a full invalidation refreshes all five bound views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 38 is accepted, and its value is cast to PersonVm; any other id changes
            // nothing and returns false.
            if (38 == variableId) {
                setViewModel((student.gotoschool.com.pad.ui.account.vm.PersonVm) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable student.gotoschool.com.pad.ui.account.vm.PersonVm ViewModel) {
        // Registering slot 0 before storing the model routes the new model's property changes into
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new model rereads all properties. With a null
            // model the gender stays 0, which checks cbFemale and unchecks cbMale, and all three
            // texts become null.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 38 that setVariable accepts, so listeners on this binding hear about
        // the model swap.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed, and every other slot returns false.
                return onChangeViewModel((student.gotoschool.com.pad.ui.account.vm.PersonVm) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a PersonVm property id to its dirty bit: 0 sets 0x1, 4 sets 0x2 (read as gender), 31
     * sets 0x4 (name), 32 sets 0x8 (description) and 1 sets 0x10 (phone). Any other id returns
     * false and marks nothing.
     */
    private boolean onChangeViewModel(student.gotoschool.com.pad.ui.account.vm.PersonVm ViewModel, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen in one locked block, so a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null.
        java.lang.String viewModelPhone = null;
        int viewModelGender = 0;
        java.lang.String viewModelName = null;
        boolean viewModelGenderfemale = false;
        java.lang.String viewModelDescription = null;
        boolean viewModelGendermale = false;
        student.gotoschool.com.pad.ui.account.vm.PersonVm viewModel = mViewModel;

        // 0x3f covers all six bits, and each inner mask is 0x20 | 0x1 plus one property bit. For
        // example, a name change (fieldId 31) sets 0x4; 0x4 & 0x25 is non-zero while 0x4 & 0x23,
        // 0x4 & 0x29 and 0x4 & 0x31 are all zero, so only getName is called.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Both checkbox states come from one gender read: 0 checks female, 1 checks male, and
            // any other value leaves both unchecked.
            if((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.getGender();
                }


                // read viewModel.gender == 0
                viewModelGenderfemale = (viewModelGender) == (0);
                // read viewModel.gender == 1
                viewModelGendermale = (viewModelGender) == (1);
            }
            if((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
            if((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
            }
        }
        // The view writes reuse the masks of the reads above, so a view is set only when its value
        // was read in this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            // Both checkboxes are written together, even when only one of them changes state.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMale, viewModelGendermale);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbFemale, viewModelGenderfemale);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelDescription);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.gender
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.description
        flag 4 (0x10L): viewModel.phone
        flag 5 (0x20L): null
    flag mapping end*/
}
