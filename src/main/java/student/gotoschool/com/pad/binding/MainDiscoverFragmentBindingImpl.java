/*
 * Shows a NoticeVm's two text properties in two text views. Construction maps eight view slots,
 * keeps the two views that have no field in the base class in private fields, and schedules a
 * first pass. setViewModel only stores the model and sets dirty bit 0x1, and executeBindings later
 * takes and clears the bits under the instance lock and writes both texts. The model is not
 * registered for observation, so edits inside a NoticeVm that is already set show only after
 * setViewModel or invalidateAll runs again.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.discover.vm.NoticeVm;

public class MainDiscoverFragmentBindingImpl extends MainDiscoverFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with an id but no binding tag take slots 3 to 7; slots 0 to 2 are the tagged root,
        // tvTitle and tvContent.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ll_notice, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.recy, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Kept here because the base class has no field for this view; rootLayout is kept here for the
     * same reason.
     */
    @NonNull
    private final TextView tvContent;
    private long mDirtyFlags = -1L;

    public MainDiscoverFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one past the highest index in the table, which is 7 for tv_tip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainDiscoverFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[6]
                , (SmartRefreshLayout) bindings[5]
                , (Toolbar) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
        );
        // The root and tvContent are taken from slots 0 and 2 after the super call, because the
        // base constructor accepts only the six public views.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model, so both texts stay empty until setViewModel is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 for invalidate-all; any bit within 0x3 re-reads both properties, so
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
        if (38 == variableId) {
            setViewModel((NoticeVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoticeVm ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.createTime
        java.lang.String viewModelCreateTime = null;
        // viewModel.content
        java.lang.String viewModelContent = null;
        // viewModel
        NoticeVm viewModel = this.viewModel;

        // Both getters run under the same mask because neither property has its own bit, so any
        // model change re-reads and rewrites both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null ? viewModel.content : null
            viewModelContent = ((viewModel != null) ? (viewModel.getContent()) : (null));

            // read viewModel != null ? viewModel.createTime : null
            viewModelCreateTime = ((viewModel != null) ? (viewModel.getCreateTime()) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelContent);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
