/*
 * Concrete binding for the main self fragment layout; it fills MainSelfFragmentBinding's fields
 * with views found by id. mapBindings walks the root using sViewsWithIds and places the toolbar,
 * the banner and three RecyclerViews in slots 2 to 6. Slots 0 and 1 hold a LinearLayout root and a
 * FrameLayout. No variables are declared, so rebinding only clears the dirty bit.
 */
package student.gotoschool.com.pad.binding;

public class MainSelfBannerBinding extends student.gotoschool.com.pad.binding.MainSelfFragmentBinding  {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // These slot numbers are the indices the private constructor reads. Moving an entry here
        // without changing the cast order there would hand the wrong view to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.toolbar, 2);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.banner, 3);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.recy, 4);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.rv_category, 5);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.recy_content, 6);
    }
    
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout frameLayout;

    public MainSelfBannerBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, 
			@android.support.annotation.NonNull android.view.View root) {
        // Seven slots, covering indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainSelfBannerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The three RecyclerViews are easy to confuse: recy in slot 4 becomes recyclerView,
        // recy_content in slot 6 becomes recyclerContent, and rv_category in slot 5 becomes
        // recyclerCategory.
        super(bindingComponent, root, 0
            , (student.gotoschool.com.pad.widget.banner.BannerLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules a rebind.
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
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work done here, and it is what lets hasPendingBindings
        // return false.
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
