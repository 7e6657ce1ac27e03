/*
 * Concrete binding for account_login_activity that only maps views to fields; it declares no
 * variables and observes nothing. The constructor has mapBindings fill a six-slot array, with the
 * root at index 0 and the five id'd views at 1–5 as listed in sViewsWithIds. It then hands those
 * views to AccountLoginBinding in the order its constructor expects. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under a lock on this.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import student.gotoschool.com.pad.R;

public class AccountLoginBindingImpl extends AccountLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_account, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.identifying, 3);
        sViewsWithIds.put(R.id.bt_login, 4);
        sViewsWithIds.put(R.id.pass_login, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x1
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public AccountLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because this binding registers no observable objects.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are replaced by the single refresh
            // bit.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
