/*
 * Concrete binding for the mine fragment layout. A static table gives eleven id'd views slots 1 to
 * 11, mapBindings fills a twelve-element array with the root in slot 0, and the constructor passes
 * the slots to the base class in its field order. No variables or observable fields exist, so
 * executeBindings only clears the pending flag.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import student.gotoschool.com.pad.R;

public class MineFragmentBindingImpl extends MineFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_portrait, 1);
        viewsWithIds.put(R.id.tv_cn_name, 2);
        viewsWithIds.put(R.id.tv_star, 3);
        viewsWithIds.put(R.id.tv_time, 4);
        viewsWithIds.put(R.id.ll_report, 5);
        viewsWithIds.put(R.id.tv_task, 6);
        viewsWithIds.put(R.id.ll_record, 7);
        viewsWithIds.put(R.id.ll_person, 8);
        viewsWithIds.put(R.id.tv_person, 9);
        viewsWithIds.put(R.id.ll_about, 10);
        viewsWithIds.put(R.id.ll_set, 11);
    }

    public MineFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 12, includedLayouts, viewsWithIds));
    }

    private MineFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Example of the slot-to-field mapping: slot 1 (iv_portrait) becomes avatar, slot 10
        // (ll_about) becomes llAbout and slot 4 (tv_time) becomes tvTime.
        super(component, view, 0, (CircleImageView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (LinearLayout) bindings[11], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind; requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1;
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
