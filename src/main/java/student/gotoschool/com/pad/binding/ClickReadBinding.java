/*
 * Connects the click-read lesson screen's views to two data inputs: a Boolean correct value and an
 * observed ClickReadModel.Answer. Each setter stores its value, sets a bit in mDirtyFlags and asks
 * for a rebind. When the answer object reports a change, onFieldChange sets the same kind of bit.
 * executeBindings then reads and clears those bits under a lock and redraws only the backgrounds
 * whose masks match. A full invalidation sets 0x80, which lies inside both masks, so both views
 * are refreshed. All flag reads and writes synchronize on this object.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.ClickReadModel;

/**
 * Binds the click-read layout onto the views declared in LessonTaskActivityBinding. Only two
 * things are driven by data: the frame background follows correct, and the replay-button drawable
 * follows answer.nullPath.
 */
public class ClickReadBinding extends LessonTaskActivityBinding  {

    /**
     * No included layouts exist here, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps view ids to slots in the 17-slot bindings array. Slots 0 to 2 (root, frame, replay
        // button) are not listed here because mapBindings finds them by their binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_top_content, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.next_step, 6);
        viewsWithIds.put(R.id.tv_title2, 7);
        viewsWithIds.put(R.id.rl_layout, 8);
        viewsWithIds.put(R.id.iv_img, 9);
        viewsWithIds.put(R.id.tv_content, 10);
        viewsWithIds.put(R.id.rl_bottom, 11);
        viewsWithIds.put(R.id.iv_record, 12);
        viewsWithIds.put(R.id.iv_last, 13);
        viewsWithIds.put(R.id.iv_next, 14);
        viewsWithIds.put(R.id.iv_play, 15);
        viewsWithIds.put(R.id.tv_center_score, 16);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinator;

    public ClickReadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-slot array, enough for the highest slot index, 16; the private
        // constructor then takes the views from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private ClickReadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observed-field slot that setAnswer registers
        // as slot 0. The casts must follow the superclass constructor's parameter order; for
        // example, slot 1 becomes frameContainer and slot 2 becomes btnReplay.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // These lines clear the binding tags that mapBindings used to find the views, and
        // setRootTag then ties the root to this binding.
        this.frameContainer.setTag(null);
        this.btnReplay.setTag(null);
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        // Instance field initializers have already run here, so this call replaces the all-ones
        // starting value of mDirtyFlags with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is set only here, and it falls inside both 0x88 and 0xc1, so a full
                // invalidation recomputes both backgrounds.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type fails its cast with
        // ClassCastException.
        if (39 == variableId) {
            setPosition((Integer) variable);
        }
        else if (33 == variableId) {
            setTotal((Integer) variable);
        }
        else if (17 == variableId) {
            setCorrect((Boolean) variable);
        }
        else if (14 == variableId) {
            setFinished((Boolean) variable);
        }
        else if (28 == variableId) {
            setAnswer((ClickReadModel.Answer) variable);
        }
        else if (22 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Position, total, finished and checked are only stored, with no dirty bit and no rebind,
        // and executeBindings reads none of them.
        this.mPosition = Position;
    }

    @Override
    public void setTotal(@Nullable Integer Total) {
        this.mTotal = Total;
    }

    @Override
    public void setCorrect(@Nullable Boolean Correct) {
        this.mCorrect = Correct;
        synchronized(this) {
            // 0x8 is in the 0x88 mask but not in 0xc1. For example, setCorrect(true) leaves the
            // flags at 0x8, which redraws only the frame background, in blue.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setFinished(@Nullable Boolean Finished) {
        this.mFinished = Finished;
    }

    @Override
    public void setAnswer(@Nullable ClickReadModel.Answer Answer) {
        // The new answer is observed in local slot 0, replacing any earlier registration, so its
        // later changes arrive through onFieldChange.
        updateRegistration(0, Answer);
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAnswerChanged((ClickReadModel.Answer) object, fieldId);
        }
        return false;
    }
    private boolean onAnswerChanged(ClickReadModel.Answer AnswerObj, int fieldId) {
        // Field id 0 sets 0x1 and field id 16 sets 0x40. Both bits fall inside 0xc1, so either one
        // recomputes the replay drawable. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the flags together means a setter running during
            // binding sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean correct = mCorrect;
        android.graphics.drawable.Drawable correctBoolean0FrameContainerAndroidDrawableMainSelfBlueBgFrameContainerAndroidDrawableMainSelfGrayBg = null;
        student.gotoschool.com.pad.api.model.ClickReadModel.Answer answer = mAnswer;
        boolean answerNullPath = false;
        android.graphics.drawable.Drawable answerNullPathBtnReplayAndroidDrawableMainSelfTaskListenUnretryBtnReplayAndroidDrawableMainSelfTaskListenRetry = null;

        if ((dirtyFlags & 0x88L) != 0) {



                        // read correct
                        boolean correctBoolean0 = false;
                        // safeUnbox turns a null correct into false, which selects the gray
                        // background.
                        correctBoolean0 = ViewDataBinding.safeUnbox(correct);


                        if((dirtyFlags & 0x88L) != 0) {
                            if(correctBoolean0) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read correct ? main_self_blue_bg : main_self_gray_bg
                        correctBoolean0FrameContainerAndroidDrawableMainSelfBlueBgFrameContainerAndroidDrawableMainSelfGrayBg = getDrawableFromResource(frameContainer, correctBoolean0 ? R.drawable.main_self_blue_bg : R.drawable.main_self_gray_bg);
        }
        if ((dirtyFlags & 0xc1L) != 0) {



                    // A null answer leaves answerNullPath false, which selects the retry drawable.
                    if (answer != null) {
                        // read answer.nullPath
                        answerNullPath = answer.isNullPath();
                    }


            if((dirtyFlags & 0xc1L) != 0) {
                if(answerNullPath) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                    // read answer.nullPath ? main_self_task_listen_unretry : main_self_task_listen_retry
                    answerNullPathBtnReplayAndroidDrawableMainSelfTaskListenUnretryBtnReplayAndroidDrawableMainSelfTaskListenRetry = getDrawableFromResource(btnReplay, answerNullPath ? R.drawable.main_self_task_listen_unretry : R.drawable.main_self_task_listen_retry);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Each write is guarded by the same mask that computed its drawable, so a drawable
            // still null from not being computed is never applied.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.frameContainer, correctBoolean0FrameContainerAndroidDrawableMainSelfBlueBgFrameContainerAndroidDrawableMainSelfGrayBg);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnReplay, answerNullPathBtnReplayAndroidDrawableMainSelfTaskListenUnretryBtnReplayAndroidDrawableMainSelfTaskListenRetry);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
