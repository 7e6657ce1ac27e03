/*
 * Concrete binding for the password reset layout with no bound variables. Six views are located by
 * id and passed to PasswordResetBinding, and a single dirty bit marks a pending rebind until
 * executeBindings clears it. setVariable returns true for any id without storing a value, and
 * onFieldChange never reports a change.
 */
package student.gotoschool.com.pad.binding;

import android.view.View;

import student.gotoschool.com.pad.R;

public class PasswordResetBindingImpl extends PasswordResetBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers are positions in the bindings array; slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_pass1, 2);
        sViewsWithIds.put(R.id.checkbox1, 3);
        sViewsWithIds.put(R.id.et_pass2, 4);
        sViewsWithIds.put(R.id.checkbox2, 5);
        sViewsWithIds.put(R.id.bt_login, 6);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public PasswordResetBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent _bindingComponent, @android.support.annotation.NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PasswordResetBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed. Parameters follow the superclass order, so
        // bindings[6] (bt_login) comes first and bindings[1] (toolbar) comes last.
        super(_bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (android.support.v7.widget.Toolbar) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1, the only flag here, so hasPendingBindings reports true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        // Accepts any id and value without storing anything.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, which leaves hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
