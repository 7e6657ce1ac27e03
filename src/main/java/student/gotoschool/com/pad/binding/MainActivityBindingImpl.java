/*
 * Concrete binding for activity_main with no bound variables. It finds three views by id and
 * passes them to MainActivityBinding, and it keeps a single dirty bit that the constructor sets
 * and executeBindings clears. setVariable returns true for any id without storing anything, and
 * onFieldChange never reports a change.
 */
package student.gotoschool.com.pad.binding;

import android.view.View;

import student.gotoschool.com.pad.R;

public class MainActivityBindingImpl extends MainActivityBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_content, 1);
        // The tab host and its content frame use the platform ids android.R.id.tabhost and
        // android.R.id.tabcontent rather than app ids.
        sViewsWithIds.put(android.R.id.tabhost, 2);
        sViewsWithIds.put(android.R.id.tabcontent, 3);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public MainActivityBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent _bindingComponent, @android.support.annotation.NonNull View root) {
        // The array size of 4 is the root in slot 0 plus the three mapped views.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the superclass constructor, not the slot order, so slot 3
        // (tabcontent) comes before slot 2 (tabhost).
        super(_bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (android.support.v4.app.FragmentTabHost) bindings[2]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined here, and it stays set until executeBindings runs.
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
        // Returns true for any id and value, and nothing is stored.
        boolean variableSet = true;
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
        synchronized(this) {
            // The flags are swapped out and reset under the lock, so hasPendingBindings reports
            // false afterwards.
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
