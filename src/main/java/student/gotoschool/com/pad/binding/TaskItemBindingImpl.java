/*
 * Renders one TaskViewModel into a task row: the title icon, the score text, the rating bar, the
 * closing-time text with its status icon and color, the status label and the content text.
 * setViewModel registers the model for observation and marks it dirty. When the model reports a
 * property change, onTaskItemChanged turns the field id into one dirty bit. executeBindings then
 * takes and clears the bits, re-reads only the properties whose mask matches, and writes only the
 * views those properties affect. Bit 0x1 (new model) and bit 0x100 (invalidate-all) are in every
 * mask, so either one refreshes every view.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.task.model.TaskViewModel;

public class TaskItemBindingImpl extends TaskChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no views with an id only; all seven views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root LinearLayout, and slots 1 to 6 are the views passed to
        // super in the order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setViewModel fills with the model through
        // updateRegistration(0, …).
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (RatingBar) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.tvTitle.setTag(null);
        this.tvScore.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.tvClosingTime.setTag(null);
        this.tvStatusLabel.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model: the rating bar is visible at 0, the content is
        // GONE, the title gets the task_narmal icon, and the closing time gets task_finish with
        // person_title_dark_third.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x100 lies in every mask, so no earlier bit needs
                // keeping.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (38 == variableId) {
            setViewModel((TaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskViewModel ViewModel) {
        // Moves the change listener from any previous model to this one, or drops it when the
        // model is null, so later property notifications arrive through onFieldChange as local
        // field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask in executeBindings, so a new model rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onTaskItemChanged((TaskViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id sets one property's dirty bit and returns true, so the base binding
     * requests a rebind; an unknown id returns false and leaves the views as they are.
     */
    private boolean onTaskItemChanged(TaskViewModel object, int fieldId) {
            // Field id 0 means the whole object changed; it maps to 0x1, the same bit as a new
            // model, so every view is rewritten.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (fieldId == 26) {
                // Field id 26 sets 0x2, which only the 0x103 mask matches: the name is re-read
                // into tvStatusLabel's text.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            else if (fieldId == 10) {
                // Field id 10 sets 0x4, which only the 0x105 mask matches: scoreText is re-read
                // into tvScore.
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            else if (fieldId == 36) {
                // Field id 36 sets 0x8, which only the 0x109 mask matches: status is re-read,
                // restyling tvClosingTime's icon and color.
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            else if (fieldId == 30) {
                // Field id 30 sets 0x10, which only the 0x111 mask matches: date is re-read into
                // tvClosingTime's text.
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            else if (fieldId == 15) {
                // Field id 15 sets 0x20, which only the 0x121 mask matches: content is re-read
                // into tvContent's text.
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            else if (fieldId == 5) {
                // Field id 5 sets 0x40, which only the 0x141 mask matches: isVisible is re-read
                // into tvContent's visibility.
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            else if (fieldId == 3) {
                // Field id 3 sets 0x80, which only the 0x181 mask matches: answerCount is re-read
                // into the rating and the ratingBar visibility.
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means notifications that arrive during
            // the pass set fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        TaskViewModel viewModel = mViewModel;
        // viewModel.scoreText
        java.lang.String viewModelScoreText = null;
        // viewModel.answerCount
        int viewModelAnswerCount = 0;
        // viewModel.answerCount >= 0
        boolean viewModelAnswerCountInt0 = false;
        // viewModel.name
        java.lang.String viewModelName = null;
        // viewModel.position
        int viewModelPosition = 0;
        // viewModel.status
        int viewModelStatus = 0;
        Drawable viewModelPosition0TvTitleAndroidDrawableTaskNarmalTvTitleAndroidDrawableTaskListen = null;
        // viewModel.content
        java.lang.String viewModelContent = null;
        // viewModel.status == 3
        boolean viewModelStatus3 = false;
        // viewModel.backgroundRes
        int viewModelBackgroundRes = 0;
        // viewModel.date
        java.lang.String viewModelDate = null;
        // viewModel.isVisible
        boolean viewModelIsVisible = false;
        // viewModel.position == 0
        boolean viewModelPosition0 = false;
        int viewModelIsVisibleViewVisibleViewGone = 0;
        int viewModelAnswerCountInt0ViewVisibleViewGone = 0;
        int viewModelStatusViewTvClosingTimeAndroidColorMineRedViewTvClosingTimeAndroidColorPersonTitleDarkThird = 0;
        Drawable viewModelStatus3ViewTvClosingTimeAndroidDrawableTaskUnfinishedViewTvClosingTimeAndroidDrawableTaskFinished = null;

        // 0x1ff covers the source bits 0x1 to 0x100; when none of them is set, no property is
        // read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // answerCount drives both the rating and the bar's visibility: for example, -1 hides
            // the bar, while 0 shows it with a rating of 0.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.answerCount
                    viewModelAnswerCount = viewModel != null ? viewModel.getAnswerCount() : 0;
                    // read (viewModel.answerCount) >= (0)
                    viewModelAnswerCountInt0 = (viewModelAnswerCount) >= (0);
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelAnswerCountInt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read (viewModel.answerCount) >= (0) ? View.VISIBLE : View.GONE
                    viewModelAnswerCountInt0ViewVisibleViewGone = ((viewModelAnswerCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x103L) != 0) {


                    // read viewModel != null ? viewModel.name : null
                    viewModelName = ((viewModel != null) ? (viewModel.getName()) : (null));
            }
            // position and backgroundRes have no bit of their own, so they are re-read only for a
            // new model or a whole-object change (0x1) or for invalidateAll (0x100). Position 0,
            // which a null model also gives, picks task_narmal for tvTitle, and any other value,
            // say 2, picks task_listen.
            if ((dirtyFlags & 0x101L) != 0) {

                    // read viewModel.position
                    viewModelPosition = viewModel != null ? viewModel.getPosition() : 0;
                    // read viewModel.backgroundRes
                    viewModelBackgroundRes = viewModel != null ? viewModel.getBackgroundRes() : 0;
                    // read viewModel.position == 0
                    viewModelPosition0 = (viewModelPosition) == (0);
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelPosition0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.position == 0 ? @drawable/task_narmal : @drawable/task_listen
                    viewModelPosition0TvTitleAndroidDrawableTaskNarmalTvTitleAndroidDrawableTaskListen = ((viewModelPosition0) ? (getDrawableFromResource(tvTitle, R.drawable.task_narmal)) : (getDrawableFromResource(tvTitle, R.drawable.task_listen)));
            }
            if ((dirtyFlags & 0x121L) != 0) {


                    // read viewModel != null ? viewModel.content : null
                    viewModelContent = ((viewModel != null) ? (viewModel.getContent()) : (null));
            }
            // Status 3 picks mine_red and task_unfinish for tvClosingTime; any other status,
            // including 0 from a null model, picks person_title_dark_third and task_finish.
            if ((dirtyFlags & 0x109L) != 0) {

                    // read viewModel.status
                    viewModelStatus = viewModel != null ? viewModel.getStatus() : 0;
                    // read viewModel.status == 3
                    viewModelStatus3 = (viewModelStatus) == (3);
                if((dirtyFlags & 0x109L) != 0) {
                    if(viewModelStatus3) {
                            dirtyFlags |= 0x1000L | 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L | 0x2000L;
                    }
                }


                    // read viewModel.status == 3 ? @color/mine_red : @color/person_title_dark_third
                    viewModelStatusViewTvClosingTimeAndroidColorMineRedViewTvClosingTimeAndroidColorPersonTitleDarkThird = ((viewModelStatus3)?(getColorFromResource(tvClosingTime, R.color.mine_red)):(getColorFromResource(tvClosingTime, R.color.person_title_dark_third)));

                    // read viewModel.status == 3 ? @drawable/task_unfinish : @drawable/task_finish
                    viewModelStatus3ViewTvClosingTimeAndroidDrawableTaskUnfinishedViewTvClosingTimeAndroidDrawableTaskFinished = ((viewModelStatus3)?(getDrawableFromResource(tvClosingTime, R.drawable.task_unfinish)):(getDrawableFromResource(tvClosingTime, R.drawable.task_finish)));
            }
            if ((dirtyFlags & 0x111L) != 0) {


                    // read viewModel != null ? viewModel.date : null
                    viewModelDate = ((viewModel != null) ? (viewModel.getDate()) : (null));
            }
            if ((dirtyFlags & 0x105L) != 0) {


                    // read viewModel != null ? viewModel.scoreText : null
                    viewModelScoreText = ((viewModel != null) ? (viewModel.getScoreText()) : (null));
            }
            // A null model reads as not visible, so tvContent stays GONE until a model with
            // isVisible true is set.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read viewModel.isVisible
                    viewModelIsVisible = viewModel != null ? viewModel.isVisible() : false;
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelIsVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isVisible ? View.VISIBLE : View.GONE
                    viewModelIsVisibleViewVisibleViewGone = ((viewModelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // tvTitle's icon and tvStatusLabel's color are written together because both come from
        // reads that only 0x1 or 0x100 trigger.
        if ((dirtyFlags & 0x101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvTitle, viewModelPosition0TvTitleAndroidDrawableTaskNarmalTvTitleAndroidDrawableTaskListen);
            // Receives the raw backgroundRes int, which is 0 when the model is null.
            BindingAdapters.setTextColorFromBackground(this.tvStatusLabel, viewModelBackgroundRes);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, viewModelScoreText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The int answerCount is widened to the float rating and written even when negative,
            // although the bar is then GONE.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, viewModelAnswerCount);
            this.ratingBar.setVisibility(viewModelAnswerCountInt0ViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // tvClosingTime is styled by status here and gets its text from date below under a
            // separate mask, so a status change does not reset the date text.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvClosingTime, viewModelStatus3ViewTvClosingTimeAndroidDrawableTaskUnfinishedViewTvClosingTimeAndroidDrawableTaskFinished);
            this.tvClosingTime.setTextColor(viewModelStatusViewTvClosingTimeAndroidColorMineRedViewTvClosingTimeAndroidColorPersonTitleDarkThird);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClosingTime, viewModelDate);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // tvStatusLabel's text is the model's name; its color is set from backgroundRes above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusLabel, viewModelName);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelContent);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Visibility is set apart from the text, so an isVisible change (0x40) does not
            // rewrite the content text.
            this.tvContent.setVisibility(viewModelIsVisibleViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.scoreText
        flag 3 (0x8L): viewModel.status
        flag 4 (0x10L): viewModel.date
        flag 5 (0x20L): viewModel.content
        flag 6 (0x40L): viewModel.isVisible
        flag 7 (0x80L): viewModel.answerCount
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.isVisible ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isVisible ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.status == 3 ? @color/mine_red : @color/person_title_dark_third
        flag 12 (0x1000L): viewModel.status == 3 ? @color/mine_red : @color/person_title_dark_third
        flag 13 (0x2000L): viewModel.status == 3 ? @drawable/task_unfinish : @drawable/task_finish
        flag 14 (0x4000L): viewModel.status == 3 ? @drawable/task_unfinish : @drawable/task_finish
        flag 15 (0x8000L): (viewModel.answerCount) >= (0) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): (viewModel.answerCount) >= (0) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.position == 0 ? @drawable/task_narmal : @drawable/task_listen
        flag 18 (0x40000L): viewModel.position == 0 ? @drawable/task_narmal : @drawable/task_listen
    flag mapping end*/
}
