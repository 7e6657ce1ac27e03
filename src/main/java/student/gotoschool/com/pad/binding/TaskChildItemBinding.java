/*
 * Abstract binding for the item_task_child_list_view layout. It exposes title, score,
 * closing-time, status-label and content text views and a RatingBar, plus a TaskViewModel.
 * Subclasses supply setViewModel, and getViewModel returns the last model stored in mViewModel, or
 * null before one is set. inflate builds a new item tree from the layout, and bind wraps an
 * existing view; each falls back to DataBindingUtil's default component when none is passed.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.task.model.TaskViewModel;

public abstract class TaskChildItemBinding extends ViewDataBinding {

    @Bindable
    protected TaskViewModel mViewModel;
    @android.support.annotation.NonNull
    public final TextView tvTitle;
    @android.support.annotation.NonNull
    public final TextView tvScore;
    @android.support.annotation.NonNull
    public final RatingBar ratingBar;
    @android.support.annotation.NonNull
    public final TextView tvClosingTime;
    @android.support.annotation.NonNull
    public final TextView tvStatusLabel;
    @android.support.annotation.NonNull
    public final TextView tvContent;

    /**
     * The views arrive in this parameter order and are stored once in final fields, so a subclass
     * must pass its slots in exactly this sequence.
     */
    protected TaskChildItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , TextView tvScore
        , RatingBar ratingBar
        , TextView tvClosingTime
        , TextView tvStatusLabel
        , TextView tvContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvScore = tvScore;
        this.ratingBar = ratingBar;
        this.tvClosingTime = tvClosingTime;
        this.tvStatusLabel = tvStatusLabel;
        this.tvContent = tvContent;
    }
    /**
     * Subclasses decide how a new model is stored and whether it is observed; this class only
     * holds it in mViewModel.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable TaskViewModel ViewModel);
    @android.support.annotation.Nullable
    public TaskViewModel getViewModel() {
        // Returns null until a subclass has stored a model.
        return mViewModel;
    }
    @android.support.annotation.NonNull
    public static TaskChildItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Root and attachToRoot pass straight through. With a null root, attachToRoot has no
        // effect and the item comes back detached.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TaskChildItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // All four inflate forms end here or in the detached variant below, each naming the same
        // layout resource.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_task_child_list_view, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static TaskChildItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TaskChildItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned item
        // view itself.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_task_child_list_view, null, false, bindingComponent);
    }
    public static TaskChildItemBinding bind(@android.support.annotation.NonNull View view) {
        // Supplies the default component and forwards to the two-argument bind.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TaskChildItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id selects which binding is built for the view, and the result is cast to
        // this type.
        return (TaskChildItemBinding)bind(bindingComponent, view, R.layout.item_task_child_list_view);
    }

}
