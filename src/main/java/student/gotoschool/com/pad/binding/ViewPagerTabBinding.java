/*
 * Binds a layout made of a toolbar, an SSmartTabLayout tab strip and a ViewPager, passing them to
 * the MineRecordActivityBinding constructor. It follows the same pattern as the other concrete
 * bindings here: views are mapped once by id into a four-slot array, and no variables or
 * observable fields exist. The dirty flag only records that the initial pass is pending.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.widget.SSmartTabLayout;

public class ViewPagerTabBinding extends MineRecordActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the casts in the private constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.viewPagerTab, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPagerTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the toolbar, tab strip and pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewPagerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Toolbar, SSmartTabLayout and ViewPager are passed in this order, and the base
        // constructor's parameter order decides which field each one lands in.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (SSmartTabLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        // Slot 0 must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices when there are no variables.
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
        // There are no variables: nothing is stored and every id returns true.
        switch (variableId) {
        }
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
            // Taking and clearing the flags is the full pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
