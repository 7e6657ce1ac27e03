/*
 * Describes the views and bindable state of the main_self_lesson_task_activity layout: a frame
 * container, image and play controls, a replay button, score and text views, and a toolbar. Six
 * Bindable fields hold the task state: position, total, checked, correct, finished and the current
 * ClickReadModel.Answer. Subclasses must implement the matching setters, while the getters here
 * only return the fields. The inflate and bind overloads create or wrap the layout through
 * DataBindingUtil and the inherited bind, supplying the default component when none is given.
 */
package student.gotoschool.com.pad.binding;

public abstract class LessonTaskActivityBinding extends android.databinding.ViewDataBinding {
    /**
     * Boxed Integer, so it may be null; it stays null until something assigns it, and getPosition
     * then returns null.
     */
    @android.databinding.Bindable protected java.lang.Integer mPosition;
    /**
     * Also null until assigned; the getter passes null through unchanged.
     */
    @android.databinding.Bindable protected java.lang.Integer mTotal;
    /**
     * The three Boolean flags are boxed and start as null, so a caller unboxing a getter result
     * must check for null first.
     */
    @android.databinding.Bindable protected java.lang.Boolean mChecked;
    @android.databinding.Bindable protected java.lang.Boolean mCorrect;
    @android.databinding.Bindable protected java.lang.Boolean mFinished;
    /**
     * Answer object for the current item; it is null until a subclass setter stores one.
     */
    @android.databinding.Bindable protected student.gotoschool.com.pad.api.model.ClickReadModel.Answer mAnswer;

    /**
     * The views are non-null final references, set once in the constructor.
     */
    @android.support.annotation.NonNull public final android.widget.FrameLayout frameContainer;
    @android.support.annotation.NonNull public final android.widget.ImageView ivImg;
    @android.support.annotation.NonNull public final android.widget.ImageView ivLast;
    @android.support.annotation.NonNull public final android.widget.ImageView ivNext;
    /**
     * This is a CheckBox rather than an ImageView, so it carries a checked state that callers can
     * read or toggle.
     */
    @android.support.annotation.NonNull public final android.widget.CheckBox ivPlay;
    @android.support.annotation.NonNull public final android.widget.ImageView ivRecord;
    @android.support.annotation.NonNull public final android.widget.Button btnReplay;
    @android.support.annotation.NonNull public final android.widget.LinearLayout llTopContent;
    @android.support.annotation.NonNull public final android.widget.TextView nextStep;
    @android.support.annotation.NonNull public final android.widget.RelativeLayout rlBottom;
    @android.support.annotation.NonNull public final android.widget.RelativeLayout rlLayout;
    @android.support.annotation.NonNull public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull public final android.widget.TextView tvCenterScore;
    @android.support.annotation.NonNull public final android.widget.TextView tvContent;
    @android.support.annotation.NonNull public final android.widget.TextView tvTitle;
    @android.support.annotation.NonNull public final android.widget.TextView tvTitle2;
    /**
     * Subclasses must pass views in this order. ivImg to ivRecord are all ImageViews and
     * tvCenterScore to tvTitle2 all TextViews, and ivPlay sits between ivNext and ivRecord. A
     * misplaced argument of the same type still compiles.
     */
    protected LessonTaskActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.FrameLayout frameContainer, android.widget.ImageView ivImg, android.widget.ImageView ivLast
        , android.widget.ImageView ivNext, android.widget.CheckBox ivPlay, android.widget.ImageView ivRecord
        , android.widget.Button btnReplay, android.widget.LinearLayout llTopContent, android.widget.TextView nextStep
        , android.widget.RelativeLayout rlBottom, android.widget.RelativeLayout rlLayout, android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView tvCenterScore, android.widget.TextView tvContent, android.widget.TextView tvTitle, android.widget.TextView tvTitle2) {
        super(bindingComponent, root_, localFieldCount);
        this.frameContainer = frameContainer;
        this.ivImg = ivImg;
        this.ivLast = ivLast;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivRecord = ivRecord;
        this.btnReplay = btnReplay;
        this.llTopContent = llTopContent;
        this.nextStep = nextStep;
        this.rlBottom = rlBottom;
        this.rlLayout = rlLayout;
        this.toolbar = toolbar;
        this.tvCenterScore = tvCenterScore;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }
    /**
     * Each setter is abstract, so what happens to the value is defined by the concrete subclass.
     */
    public abstract void setAnswer(@android.support.annotation.Nullable student.gotoschool.com.pad.api.model.ClickReadModel.Answer Answer);
    public abstract void setChecked(@android.support.annotation.Nullable java.lang.Boolean Checked);
    public abstract void setPosition(@android.support.annotation.Nullable java.lang.Integer Position);
    public abstract void setFinished(@android.support.annotation.Nullable java.lang.Boolean Finished);
    public abstract void setTotal(@android.support.annotation.Nullable java.lang.Integer Total);
    public abstract void setCorrect(@android.support.annotation.Nullable java.lang.Boolean Correct);
    /**
     * The getters return the protected fields directly with no conversion, so a null field comes
     * back as null.
     */
    public @android.support.annotation.Nullable java.lang.Integer getPosition() {
        return mPosition;
    }
    public @android.support.annotation.Nullable java.lang.Integer getTotal() {
        return mTotal;
    }
    public @android.support.annotation.Nullable java.lang.Boolean getChecked() {
        return mChecked;
    }
    public @android.support.annotation.Nullable java.lang.Boolean getCorrect() {
        return mCorrect;
    }
    public @android.support.annotation.Nullable java.lang.Boolean getFinished() {
        return mFinished;
    }
    public @android.support.annotation.Nullable student.gotoschool.com.pad.api.model.ClickReadModel.Answer getAnswer() {
        return mAnswer;
    }
    @android.support.annotation.NonNull
    public static LessonTaskActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The return type holds only because the layout id is fixed to main_self_lesson_task_activity.
     */
    @android.support.annotation.NonNull
    public static LessonTaskActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_self_lesson_task_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LessonTaskActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Shortcut for the parentless inflate that follows.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LessonTaskActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root stays detached until
        // the caller places it.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_self_lesson_task_activity, null, false, bindingComponent);
    }
    public static LessonTaskActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps an already-inflated view, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LessonTaskActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast depends on view belonging to main_self_lesson_task_activity, the layout id
        // passed to the inherited bind.
        return (LessonTaskActivityBinding)bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.main_self_lesson_task_activity);
    }
}
