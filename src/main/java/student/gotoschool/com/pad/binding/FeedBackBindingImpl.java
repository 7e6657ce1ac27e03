/*
 * Concrete binding for the feedback layout that wires two click targets, the image view and a
 * submit button, to the MineCallback presenter. The constructor maps seven view slots, creates two
 * ClickHandler listeners with source ids 1 and 2, and calls invalidateAll. The first
 * executeBindings pass sees bit 0x2 and attaches both listeners. Later clicks come back through
 * onClick, which looks up the current presenter each time. setPresenter marks only bit 0x1, so a
 * new presenter is used without reattaching the listeners.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.generated.callback.ClickHandler;
import student.gotoschool.com.pad.ui.mine.callback.MineCallback;

public class FeedBackBindingImpl extends FeedBackBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3–6 come from view ids; slots 0, 1 and 2 (root, imageView, submitButton) are views
        // not listed here, and the constructor clears their tags.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.et_num, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button submitButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[6]
                , (Toolbar) bindings[3]
        );
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new ClickHandler(this, 2);
        // Each ClickHandler carries the source id that onClick switches on: 1 for the image view
        // and 2 for the submit button, matching the setOnClickListener calls in executeBindings.
        clickListener1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit executeBindings tests before attaching listeners, so this call is
            // what gets them set; 0x1 from setPresenter alone does not.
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
        // 23 is the variable id this binding uses for presenter, the same id passed to
        // notifyPropertyChanged in setPresenter; any other id returns false because the variable
        // does not belong to this layout.
        if (23 == variableId) {
            setPresenter((MineCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MineCallback Presenter) {
        // Because clicks read this.presenter directly, the new value takes effect on the next
        // click even before the requested rebind runs.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a change during the pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineCallback Presenter = this.presenter;

        // Listeners are attached only when 0x2 is set: flags of 0x1 from setPresenter alone skip
        // this block, while 0x2 or 0x3 run it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(clickListener1);
            this.submitButton.setOnClickListener(clickListener2);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickHandler in the constructor; the clicked view in
        // callbackArg_0 is not passed on to the presenter.
        switch (sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                MineCallback presenter = this.presenter;

                // The field is read into a local once, so the null check and the call use the same
                // reference; a null presenter makes the click a no-op.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onPickPhoto();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                MineCallback presenter = this.presenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Same pattern as case 1: the submit button reaches onConfirm only while a
                    // presenter is set.
                    presenter.onConfirm();
                }
                break;
            }
        }
    }

}
