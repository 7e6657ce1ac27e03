/*
 * Binds the account-and-password login layout. The public constructor maps six views by id into
 * the AccountPasswordLoginBinding fields, keeps a LoadingVm view model and marks the binding dirty
 * through invalidateAll. Pending work is tracked in mDirtyFlags, guarded by the object's own lock:
 * invalidateAll and onFieldChange set bits in it, hasPendingBindings tests it, and executeBindings
 * clears it.
 */
package student.gotoschool.com.pad.binding;

import android.view.View;

import student.gotoschool.com.pad.R;

public class LoginBindingImpl extends AccountPasswordLoginBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to a slot in the bindings array, and slot 0 holds the root layout, so six
        // ids plus the root give the size of 7 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_account, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
        sViewsWithIds.put(R.id.tv_forget, 5);
        sViewsWithIds.put(R.id.bt_login, 6);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public LoginBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent _bindingComponent, @android.support.annotation.NonNull View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The casts must match the slot table above;
        // for example bindings[6] is the view found under R.id.bt_login.
        super(_bindingComponent, root, 1
                , (android.widget.Button) bindings[6]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[5]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a full invalidation leaves exactly bit 0x2 set,
                // and hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
            // Only variable id 38 is accepted, and its value is cast to LoadingVm; any other id
            // changes nothing and returns false, so the caller knows the variable was not set.
            if (38 == variableId) {
                setViewModel((student.gotoschool.com.pad.ui.account.vm.LoadingVm) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable student.gotoschool.com.pad.ui.account.vm.LoadingVm ViewModel) {
        // Stores the model without touching mDirtyFlags and without requesting a rebind.
        this.viewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the view model; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((student.gotoschool.com.pad.ui.account.vm.LoadingVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(student.gotoschool.com.pad.ui.account.vm.LoadingVm ViewModel, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            // Sets bit 0x1 and reports a change; any non-zero fieldId falls through and returns
            // false, so a single property change marks nothing.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen in one locked step, so a bit set by another thread
            // after this block survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
