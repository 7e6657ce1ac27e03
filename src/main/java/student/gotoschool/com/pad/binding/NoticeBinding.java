/*
 * Concrete binding for the notice detail layout; it shows a NoticeVm's title, content and creation
 * time in three TextViews. mapBindings places the root LinearLayout and the three text views in
 * slots 0 to 3, and the toolbar and image, found through sViewsWithIds, in slots 4 and 5; those
 * two go to the NoticeDetailActivityBinding constructor. setViewModel stores the model, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings copies and
 * clears the flags under the lock and rewrites all three texts when either bit is set.
 */
package student.gotoschool.com.pad.binding;

public class NoticeBinding extends student.gotoschool.com.pad.binding.NoticeDetailActivityBinding  {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Only the toolbar and the image are looked up by id; mapBindings fills slots 1 to 3
        // without using this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.toolbar, 4);
        sViewsWithIds.put(student.gotoschool.com.pad.R.id.iv_img, 5);
    }
    
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutRoot;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvTitle;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvContent;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvTime;

    public NoticeBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, 
			@android.support.annotation.NonNull android.view.View root) {
        // Six slots, covering indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoticeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[4]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // The text views are private, because only executeBindings writes to them.
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[2];
        this.tvContent.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings fills the texts even before a view model
        // arrives; with a null model, the texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 38 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // leaves the model untouched and returns false.
        if (38 == variableId) {
            setViewModel((student.gotoschool.com.pad.ui.discover.vm.NoticeVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@android.support.annotation.Nullable student.gotoschool.com.pad.ui.discover.vm.NoticeVm ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 38 are notified before the rebind is requested.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        student.gotoschool.com.pad.ui.discover.vm.NoticeVm noticeVm = viewModel;
        // The mask 0x3 covers both bits. After setViewModel the flags are 0x1 and after
        // invalidateAll they are 0x2; both 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2 are nonzero, so either
        // path updates the texts.
        if ((dirtyFlags & 0x3L) != 0) {
		if (noticeVm != null) {
                	// read notice.getTitle()
                final java.lang.String noticeVmTitle = noticeVm.getTitle();
                	// read notice.getCreateTime()
                final java.lang.String noticeVmCreateTime = noticeVm.getCreateTime();
                	// read notice.getContent()
                final java.lang.String noticeVmContent = noticeVm.getContent();


                // Title takes getTitle(), content takes getContent() and time takes getCreateTime(). The read order above does
                // not affect the result.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, noticeVmTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, noticeVmContent);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, noticeVmCreateTime);
            } else {
                // A null model clears all three texts instead of leaving the previous notice on
                // screen.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, null);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, null);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, null);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
