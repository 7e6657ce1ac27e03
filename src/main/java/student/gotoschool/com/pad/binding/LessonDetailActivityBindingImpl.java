/*
 * Concrete binding for the lesson detail layout. A static table assigns each id'd view a slot,
 * mapBindings fills a five-element array from the inflated tree, and the constructor hands those
 * slots to the base class. Variable ids from setVariable route to the four setters. dirtyFlags,
 * guarded by this, tracks whether a rebind is pending until executeBindings clears it.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import student.gotoschool.com.pad.R;

public class LessonDetailActivityBindingImpl extends LessonDetailActivityBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Slot 0 is left out of this table because the constructor reads the root from it, so the
        // array needs five entries for four id'd views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.next_step, 3);
        viewsWithIds.put(R.id.tv_title2, 4);
    }

    public LessonDetailActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewsWithIds));
    }

    private LessonDetailActivityBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 (next_step) becomes nextStep, slot 1 (toolbar) becomes toolbar, slot 2 (tv_title)
        // becomes title and slot 4 (tv_title2) becomes subtitle, so the argument order differs
        // from the slot order.
        super(component, view, 0, (LinearLayout) bindings[0], (TextView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the four handled here, so the caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        if (39 == variableId) {
            this.setIndex((Integer) variable);
        } else if (33 == variableId) {
            this.setCount((Integer) variable);
        } else if (14 == variableId) {
            this.setChecked((Boolean) variable);
        } else if (22 == variableId) {
            this.setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.index = index;
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags under the lock, after which hasPendingBindings returns
            // false; no view is updated from the stored variables.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
