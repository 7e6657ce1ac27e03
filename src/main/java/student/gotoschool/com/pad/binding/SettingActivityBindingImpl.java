/*
 * Concrete binding for the settings layout. The constructor resolves the root and seven id-bearing
 * views in one mapBindings pass and passes them to the base class in its parameter order. With no
 * variables or observable fields, the dirty flag only marks that the initial pass is pending, and
 * executeBindings simply clears it.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import student.gotoschool.com.pad.R;

public class SettingActivityBindingImpl extends SettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 follow layout ids; the view with id exit lands in slot 7 and becomes
        // btnExit.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.switch1, 2);
        sViewsWithIds.put(R.id.switch2, 3);
        sViewsWithIds.put(R.id.ll_check_update, 4);
        sViewsWithIds.put(R.id.tv_cache, 5);
        sViewsWithIds.put(R.id.ll_mod_password, 6);
        sViewsWithIds.put(R.id.exit, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: bindings[4] (ll_check_update) must be the second view argument, and
        // bindings[6] (ll_mod_password) the third.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (SwitchButton) bindings[2]
                , (SwitchButton) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because every other slot is found by id rather than by
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, since a single bit covers the whole binding.
            mDirtyFlags = 0x1L;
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
        // There are no variables: every id is reported as accepted and nothing is stored.
        switch (variableId) {
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reacts to field changes, since localFieldCount is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
