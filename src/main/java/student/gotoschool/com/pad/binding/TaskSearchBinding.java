/*
 * Drives the task screen's search mode from two values, showSearch and keyword. Each setter sets
 * its own dirty bit and asks for a rebind. executeBindings reads and clears the flags under a
 * lock. showSearch switches between the tab container and the result list and shows or hides the
 * search text's left icon. keyword sets that text. invalidateAll sets a third bit that matches
 * both masks, so a full rebind applies both values.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import student.gotoschool.com.pad.R;

public class TaskSearchBinding extends TaskActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 4 to 9 are found by id. Slots 1 to 3 and root slot 0 are found by binding tags,
        // which the constructor clears afterwards.
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.ll_search, 6);
        viewsWithIds.put(R.id.tv_search, 7);
        viewsWithIds.put(R.id.viewPagerTab, 8);
        viewsWithIds.put(R.id.viewpager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TaskSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private TaskSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass parameters: ll_search in slot 6 becomes
        // searchLayout, tv_search in slot 7 becomes the EditText searchInput, and tv_title in slot
        // 5 becomes titleView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (student.gotoschool.com.pad.widget.SSmartTabLayout) bindings[8]
            , (android.support.v4.view.ViewPager) bindings[9]
            );
        this.tabContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.searchTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here and lies in both 0x5 and 0x6, so every view this binding
                // drives is rewritten.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, and a wrong type throws ClassCastException from the cast.
        if (30 == variableId) {
            setShowSearch((Boolean) variable);
        }
        else if (21 == variableId) {
            setKeyword((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowSearch(@Nullable Boolean ShowSearch) {
        this.mShowSearch = ShowSearch;
        synchronized(this) {
            // 0x1 matches only mask 0x5. For example, setShowSearch(true) hides the tab container,
            // shows the list and removes the left icon, and leaves the text unchanged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            // 0x2 matches only mask 0x6. For example, setKeyword("abc") sets the search text to
            // abc and leaves visibility unchanged.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the flags under the lock keeps a setter running
            // during binding from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSearch = mShowSearch;
        int tabContainerShowSearchViewGONEViewVISIBLE = 0;
        boolean showSearchBoolean0 = false;
        android.graphics.drawable.Drawable searchTextViewShowSearchNullMainTaskSearchTopIc = null;
        int recyclerViewShowSearchViewVISIBLEViewGONE = 0;
        java.lang.String keyword = mKeyword;

        if ((dirtyFlags & 0x5L) != 0) {



                    // A null showSearch stays false, which shows the tabs and the search icon and
                    // hides the list.
                    if (showSearch != null) {
                        // read ShowSearch
                        showSearchBoolean0 = ViewDataBinding.safeUnbox(showSearch);
                    }
            if((dirtyFlags & 0x5L) != 0) {
                if(showSearchBoolean0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                if((dirtyFlags & 0x5L) != 0) {
                        // read ShowSearch ? View.GONE : View.VISIBLE
                        tabContainerShowSearchViewGONEViewVISIBLE = showSearchBoolean0 ? View.GONE : View.VISIBLE;
                }
                if((dirtyFlags & 0x5L) != 0) {
                        // read ShowSearch ? null : main_task_search_top_ic
                        searchTextViewShowSearchNullMainTaskSearchTopIc = showSearchBoolean0 ? null : getDrawableFromResource(searchTextView, R.drawable.main_task_search_top_ic);
                }
                if((dirtyFlags & 0x5L) != 0) {
                        // read ShowSearch ? View.VISIBLE : View.GONE
                        recyclerViewShowSearchViewVISIBLEViewGONE = showSearchBoolean0 ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The two visibilities are always opposite, so exactly one of the tab container and
            // the list is visible after each pass.
            this.tabContainer.setVisibility(tabContainerShowSearchViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(recyclerViewShowSearchViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.searchTextView, searchTextViewShowSearchNullMainTaskSearchTopIc);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchTextView, keyword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
