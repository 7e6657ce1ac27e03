/*
 * Turns a RankSection into the item_task_finishing_view row in two steps. setViewModel and
 * invalidateAll only set dirty bits under the instance lock and request a rebind. executeBindings
 * later takes and clears those bits and writes the views. Construction maps the seven views into
 * slots, passes them by position to the base constructor and schedules a first pass.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.task.model.RankResponse.RankSection;

/**
 * Binds only the section subtitle into subtitleText. The model is not observed, so changes inside it
 * show only after setViewModel or invalidateAll.
 */
public class ItemTaskFinishingViewBindingImpl extends ItemTaskFinishingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding tag get fixed slots 2 to 6. Slots 0 and 1 are the
        // tagged rootLayout and subtitleText.
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.expend, 3);
        sViewsWithIds.put(R.id.parent_layout, 4);
        sViewsWithIds.put(R.id.child_layout, 5);
        sViewsWithIds.put(R.id.child_recycle, 6);
    }

    /**
     * Bit 0x1 marks a new model and bit 0x2 marks invalidate-all; executeBindings treats either
     * one the same way through its 0x3 mask.
     */
    private long mDirtyFlags = -1L;

    public ItemTaskFinishingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in slot order, which the
        // private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTaskFinishingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[2]
        );
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass even if no model is ever set; with a null model the subtitle then
        // shows no text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 on its own triggers the same work as 0x1, so
            // overwriting a pending 0x1 loses nothing.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 38 is the viewModel variable id, as in the other bindings.
        if (38 == variableId) {
            setViewModel((RankSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RankSection ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own viewModel property, then asks for a pass;
        // several calls before that pass runs fold into one pass.
        notifyPropertyChanged(38);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under one lock means a setter that runs during this
            // pass leaves a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        RankSection viewModel = this.viewModel;
        // viewModel.subtitle
        java.lang.String viewModelSubtitle = null;

        // A null model leaves the subtitle null, which clears subtitleText.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelSubtitle = viewModel != null ? viewModel.getSubtitle():null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
