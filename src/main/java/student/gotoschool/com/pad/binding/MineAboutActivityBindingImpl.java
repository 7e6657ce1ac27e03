/*
 * Concrete binding for mine_about_activity that only maps views. It has no variables, so the
 * dirty-flag cycle runs but applies nothing. The constructor maps four slots, passes three to the
 * base class, clears the root's tag and calls invalidateAll. The single bit 0x1 set there keeps
 * hasPendingBindings true until executeBindings consumes it.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import student.gotoschool.com.pad.R;

public class MineAboutActivityBindingImpl extends MineAboutActivityBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, is not listed; it is found by tag. The llFeedback field receives the
        // view with id ll_feedback.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_feedback, 2);
        sViewsWithIds.put(R.id.tv_titleName, 3);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mRoot;

    public MineAboutActivityBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Four slots: the root plus the three ids listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineAboutActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order: llFeedback is slot 2,
        // toolbar slot 1, tvTitleName slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root to this binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets.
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
        // Returns true for any id without storing anything, as the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is all this pass does; after it, hasPendingBindings returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never reports a change.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
