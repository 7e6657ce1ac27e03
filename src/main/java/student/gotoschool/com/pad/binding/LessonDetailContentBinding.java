/*
 * Concrete binding for the lesson detail layout; it finds its views by id and fills the fields of
 * LessonDetailActivityBinding. The public constructor runs mapBindings over the root with the
 * sViewsWithIds table. This yields an array in which slots 2 to 9 hold the id-matched views, and
 * slots 0 and 1 hold the root LinearLayout and a FrameLayout. The layout declares no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single bit, and
 * nothing is written to the views.
 */
package student.gotoschool.com.pad.binding;

public class LessonDetailContentBinding extends student.gotoschool.com.pad.binding.LessonDetailActivityBinding  {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.recy goes to slot
        // 8, which the private constructor passes as recyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.toolbar, 2);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.tv_title, 3);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.refresh, 4);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.iv_lesson, 5);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.tv_title2, 6);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.tv_content, 7);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.recy, 8);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.tv_tip, 9);
    }
    
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout frameLayout;

    public LessonDetailContentBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, 
			@android.support.annotation.NonNull android.view.View root) {
        // Ten slots cover indices 0 to 9, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LessonDetailContentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Slots 0 and 1 are not in sViewsWithIds, and their tags are cleared once the views are
        // captured.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Stores this binding on the root so that a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind through requestRebind.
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
        // No variables are declared, so any id returns true and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock makes hasPendingBindings return false
        // afterwards; there are no expressions to evaluate.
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
