/*
 * Concrete binding for the books list layout; it fills BooksListActivityBinding's fields with
 * views found by id. mapBindings uses sViewsWithIds to place the toolbar, three TextViews, the
 * SmartRefreshLayout and two RecyclerViews in slots 2 to 8. The root LinearLayout and a
 * FrameLayout take slots 0 and 1. The layout has no variables, so the dirty-flag cycle only sets
 * and clears one bit.
 */
package student.gotoschool.com.pad.binding;

public class SmartRecyclerBinding extends student.gotoschool.com.pad.binding.BooksListActivityBinding  {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // The refresh layout's id is smart_layout; it lands in slot 5 and becomes refreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.toolbar, 2);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.tv_title, 3);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.tv_arrow, 4);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.smart_layout, 5);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.recy, 6);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.recy_lesson, 7);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.tv_tip, 8);
    }
    
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout contentFrame;

    public SmartRecyclerBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, 
			@android.support.annotation.NonNull android.view.View root) {
        // Nine slots, covering indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SmartRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // recy in slot 6 becomes recyclerView and recy_lesson in slot 7 becomes recyclerLesson,
        // while tv_arrow, tv_tip and tv_title fill tvArrow, tvTip and tvTitle.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Slots 0 and 1 are not in sViewsWithIds, and their tags are cleared after capture.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a rebind, so hasPendingBindings reports true until the rebind
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable  Object variable) {
        // No variables are declared, so every id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only zeroes the flags under the lock; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
