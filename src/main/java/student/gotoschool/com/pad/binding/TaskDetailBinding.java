package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Data binding for the layout main_task_detail_activity.
 */
public abstract class TaskDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView lastText;
    @NonNull
    public final android.widget.TextView nextText;

    /**
     * Inflates and binds the layout main_task_detail_activity.
     * @param inflater The LayoutInflater.
     * @return The binding.
     */
    @NonNull
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout main_task_detail_activity.
     * @param inflater The LayoutInflater.
     * @param bindingComponent The DataBindingComponent
     * @return The binding.
     */
    @NonNull
    public static TaskDetailBinding inflate(
                                                              @NonNull LayoutInflater inflater,
     @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and does not attach, so the caller must add getRoot() to a
        // view hierarchy.
        return DataBindingUtil.<TaskDetailBinding>inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_detail_activity, null, false, bindingComponent);
    }

    /**
     * Inflates and binds the layout main_task_detail_activity.
     * @param inflater The LayoutInflater.
     * @param container The container.
     * @param attachToContainer attachToContainer.
     * @return The binding.
     */
    @NonNull
    public static TaskDetailBinding inflate(
                                                              @NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container,
                                                              boolean attachToContainer) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout main_task_detail_activity.
     * @param inflater The LayoutInflater.
     * @param container The parent.
     * @param attachToContainer True if the layout should be attached to the parent (with
     *                     {@link LayoutInflater#inflate(int, ViewGroup, boolean)}).
     * @param bindingComponent The DataBindingComponent
     * @return The binding.
     */
    @NonNull
    public static TaskDetailBinding inflate(
                                                              @NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container,
                                                              boolean attachToContainer,
     @Nullable DataBindingComponent bindingComponent) {
        // With attachToContainer true, the root is added to container during inflation.
        return android.databinding.DataBindingUtil.<TaskDetailBinding>inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_detail_activity, container, attachToContainer, bindingComponent);
    }

    /**
     * Binds to the specified root layout.
     *
     * @param root The root view provided to inflate the layout.
     * @return The TaskDetailBinding instance which binds to the passed in view.
     */
    public static TaskDetailBinding bind(@NonNull View root) {
        // Uses the default component registered with DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the specified root layout.
     *
     * @param root The root view provided to inflate the layout.
     * @param bindingComponent The DataBindingComponent.
     * @return The TaskDetailBinding instance which binds to the passed in view.
     */
    public static TaskDetailBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // root must come from main_task_detail_activity, because the cast assumes the binding
        // created for it is of this type.
        return (TaskDetailBinding)bind(bindingComponent, root, student.gotoschool.com.pad.R.layout.main_task_detail_activity);
    }

    /**
     * This layout has no bindable variables, so the subclass only hands over views. They must be
     * passed in this parameter order.
     */
    protected TaskDetailBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.Toolbar toolbar, android.widget.TextView lastText, android.widget.TextView nextText) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.lastText = lastText;
        this.nextText = nextText;
    }


}
