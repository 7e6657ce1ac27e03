/*
 * Implements the self-score screen binding. The constructor locates every view of the layout in
 * one mapBindings pass, and the three setters record changes to type, title and visible as bits in
 * mDirtyFlags. Each setter also fires a property-change notification and requests a rebind.
 * executeBindings later snapshots and clears the flags under the object lock and updates only the
 * views whose inputs changed. The invalidate-all bit makes every branch run, which is how the
 * first pass fills all views.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import student.gotoschool.com.pad.R;

public class SelfScoreActivityBindingImpl extends SelfScoreActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array; slot 0 is the root, and slots 1 to 4 are
        // absent because those views carry binding expressions and are found by their tags instead
        // of ids.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_score_name, 6);
        sViewsWithIds.put(R.id.tv_score, 7);
        sViewsWithIds.put(R.id.ratingbar, 8);
        sViewsWithIds.put(R.id.tv_share, 9);
        sViewsWithIds.put(R.id.ll_share, 10);
        sViewsWithIds.put(R.id.wx_zone, 11);
        sViewsWithIds.put(R.id.wx_friend, 12);
        sViewsWithIds.put(R.id.bt_detail, 13);
    }

    /**
     * Slot 0 of the bindings array, whose tag is cleared in the constructor.
     */
    @NonNull
    private final LinearLayout rootLayout;
    // dirty flags: 0x1 type, 0x2 title, 0x4 visible, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The array size 14 covers slots 0 through 13, as cast by the private constructor.
     */
    public SelfScoreActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Casts must follow the base constructor's parameter order, e.g. bindings[7] (tv_score) goes
     * to tvScoreValue, bindings[6] (tv_score_name) to tvScoreName and bindings[12] (wx_friend) to
     * ivWxFriend; 0 local fields means no observables are tracked.
     */
    private SelfScoreActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[10]
                , (BaseRatingBar) bindings[8]
                , (Toolbar) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
        );
        // These four views were found through their binding tags, so those tags are cleared once
        // mapping is done.
        this.ivBadge.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvLabel.setTag(null);
        this.tvTaskIcon.setTag(null);
        // Records this binding on the root view so a later bind on the same view can return it.
        setRootTag(root);
        // Runs after every field is assigned, so the first binding pass sees all views; until now
        // mDirtyFlags still holds all ones from its initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x8 alone suffices because every mask tested in executeBindings
        // (0x9, 0xa, 0xc) includes it.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones initial value.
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
        // Ids match those each setter passes to notifyPropertyChanged; a value of the wrong
        // runtime type throws ClassCastException at the cast, and an unknown id returns false with
        // no state changed.
        if (7 == variableId) {
            setType((Integer) variable);
        } else if (11 == variableId) {
            setTitle((String) variable);
        } else if (14 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setType(@Nullable Integer type) {
        // The field is written before the flag is set, and the binding pass reads the field only
        // after taking the flags.
        this.type = type;
        synchronized (this) {
            // OR keeps other pending bits, so several setters called before one pass are all
            // applied together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step: a setter that runs during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied once so every view in this pass is computed from the same values.
        Integer type = this.type;
        String title = this.title;
        Boolean visible = this.visible;
        String typeInt1TvLabelAndroidStringMainSelfScoreTvLabelAndroidStringMainSelfTaskScore = null;
        Drawable typeInt1TvTaskIconAndroidDrawableTaskListenTvTaskIconAndroidDrawableTaskNarmal = null;
        int visibleBooleanViewVISIBLEViewINVISIBLE = 0;
        boolean typeInt1 = false;

        // 0x9 is the type bit (0x1) or the invalidate-all bit (0x8).
        if ((dirtyFlags & 0x9L) != 0) {


            // safeUnbox turns null into 0: type 1 gives main_self_score and task_listen, while
            // type null or 2 gives main_self_task_score and task_narmal.
            typeInt1 = ViewDataBinding.safeUnbox(type) == 1;
            if ((dirtyFlags & 0x9L) != 0) {
                if (typeInt1) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }


            if (typeInt1) {
                typeInt1TvLabelAndroidStringMainSelfScoreTvLabelAndroidStringMainSelfTaskScore = tvLabel.getResources().getString(R.string.main_self_score);
            } else {
                typeInt1TvLabelAndroidStringMainSelfScoreTvLabelAndroidStringMainSelfTaskScore = tvLabel.getResources().getString(R.string.main_self_task_score);
            }
            if (typeInt1) {
                typeInt1TvTaskIconAndroidDrawableTaskListenTvTaskIconAndroidDrawableTaskNarmal = getDrawableFromResource(tvTaskIcon, R.drawable.task_listen);
            } else {
                typeInt1TvTaskIconAndroidDrawableTaskListenTvTaskIconAndroidDrawableTaskNarmal = getDrawableFromResource(tvTaskIcon, R.drawable.task_narmal);
            }
        }


        // 0xc is the visible bit (0x4) or invalidate-all; null unboxes to false, so the badge
        // starts INVISIBLE until visible is set to true.
        if ((dirtyFlags & 0xcL) != 0) {


            boolean visibleBoolean = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0xcL) != 0) {
                if (visibleBoolean) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            visibleBooleanViewVISIBLEViewINVISIBLE = visibleBoolean ? View.VISIBLE : View.INVISIBLE;
        }
        // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivBadge.setVisibility(visibleBooleanViewVISIBLEViewINVISIBLE);
        }
        // 0xa is the title bit (0x2) or invalidate-all; title is passed as is, with no fallback
        // text.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        // Label and icon are written together because both derive from type, and the resource
        // lookups run only when this mask matches.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, typeInt1TvLabelAndroidStringMainSelfScoreTvLabelAndroidStringMainSelfTaskScore);
            TextViewBindingAdapter.setDrawableLeft(this.tvTaskIcon, typeInt1TvTaskIconAndroidDrawableTaskListenTvTaskIconAndroidDrawableTaskNarmal);
        }
    }
}
