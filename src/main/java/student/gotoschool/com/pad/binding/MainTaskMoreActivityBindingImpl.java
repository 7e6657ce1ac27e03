/*
 * Concrete binding for main_task_more_activity that locates its views once, then keeps the
 * container's visibility in step with showSign. Setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and applies only the view updates they cover. Bit 0x1 marks showSign, and bit 0x4 marks a full
 * refresh set by invalidateAll, which the constructor calls so the first pass applies the
 * visibility. title is stored but not read during binding.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import student.gotoschool.com.pad.R;

public class MainTaskMoreActivityBindingImpl extends MainTaskMoreActivityBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 (root) and slot 1 (container) are
        // not listed here; their tags are cleared in the constructor after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.viewPagerTab, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mRoot;

    public MainTaskMoreActivityBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // mapBindings fills an array of 6 slots, one per view, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainTaskMoreActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so no property of a bound object is watched and
        // onFieldChange has nothing to receive.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (student.gotoschool.com.pad.widget.SSmartTabLayout) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[5]
            );
        // Tags on container and root are cleared once mapping is done, before setRootTag links the
        // root to this binding.
        this.container.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the container's initial
        // visibility.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; on construction this overwrites the all-ones
                // starting value with 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll and the next executeBindings, while any bit
            // is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 30 and 21 route to showSign and title. A value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false.
        if (30 == variableId) {
            setShowSign((Boolean) variable);
        }
        else if (21 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowSign(@android.support.annotation.Nullable Boolean ShowSign) {
        this.showSign = ShowSign;
        synchronized(this) {
            // Sets bit 0x1 under the same lock executeBindings uses, so a change made during a
            // binding pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners with id 30, the same id setVariable maps to showSign.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setTitle(@android.support.annotation.Nullable String Title) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.title = Title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setter running meanwhile
            // marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSign = this.showSign;
        int containerVisibility = 0;

        // Mask 0x5 combines the showSign bit 0x1 with the invalidateAll bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(showSign)
                boolean showSignSafeUnbox = ViewDataBinding.safeUnbox(showSign);
            if((dirtyFlags & 0x5L) != 0) {
                if(showSignSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(showSign) ? View.GONE : View.VISIBLE
                containerVisibility = ((showSignSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: after setShowSign(true) the flags are 0x1, 0x1 & 0x5 is nonzero, and the
            // container becomes GONE. setShowSign(null) unboxes to false through safeUnbox, so the
            // container becomes VISIBLE.
            this.container.setVisibility(containerVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because no observable fields are registered.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
