package student.gotoschool.com.pad.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import student.gotoschool.com.pad.api.result.TaskResult;

/**
 * Data binding for the layout main_task_fragment.
 */
public abstract class TaskFragmentBinding extends ViewDataBinding {

    // value fields
    @Bindable
    protected TaskResult mTask;
    /**
     * Both values start as null until the subclass setters store them. How the views use them
     * depends on the subclass.
     */
    @Bindable
    protected Boolean mFlag;
    // views
    @NonNull
    public final android.widget.Button btnSign;
    @NonNull
    public final android.widget.TextView cnName;
    @NonNull
    public final android.widget.TextView enName;
    @NonNull
    public final android.widget.ImageView ivAddSchool;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.TextView myTask;
    @NonNull
    public final android.widget.TextView rank;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView taskSchool;
    @NonNull
    public final android.widget.TextView tvListen;
    @NonNull
    public final android.widget.TextView hintView;

    /**
     * Inflates and binds the layout main_task_fragment.
     * @param inflater The LayoutInflater.
     * @return The binding.
     */
    @NonNull
    public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout main_task_fragment.
     * @param inflater The LayoutInflater.
     * @param bindingComponent The DataBindingComponent
     * @return The binding.
     */
    @NonNull
    public static TaskFragmentBinding inflate(
                                                              @NonNull LayoutInflater inflater,
     @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and does not attach, so the caller must add getRoot() to a
        // view hierarchy.
        return DataBindingUtil.<TaskFragmentBinding>inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_fragment, null, false, bindingComponent);
    }

    /**
     * Inflates and binds the layout main_task_fragment.
     * @param inflater The LayoutInflater.
     * @param container The container.
     * @param attachToContainer attachToContainer.
     * @return The binding.
     */
    @NonNull
    public static TaskFragmentBinding inflate(
                                                              @NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container,
                                                              boolean attachToContainer) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout main_task_fragment.
     * @param inflater The LayoutInflater.
     * @param container The parent.
     * @param attachToContainer True if the layout should be attached to the parent (with
     *                     {@link LayoutInflater#inflate(int, ViewGroup, boolean)}).
     * @param bindingComponent The DataBindingComponent
     * @return The binding.
     */
    @NonNull
    public static TaskFragmentBinding inflate(
                                                              @NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container,
                                                              boolean attachToContainer,
     @Nullable DataBindingComponent bindingComponent) {
        // With attachToContainer true, the root is added to container during inflation.
        return android.databinding.DataBindingUtil.<TaskFragmentBinding>inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_fragment, container, attachToContainer, bindingComponent);
    }

    /**
     * Binds to the specified root layout.
     *
     * @param root The root view provided to inflate the layout.
     * @return The TaskFragmentBinding instance which binds to the passed in view.
     */
    public static TaskFragmentBinding bind(@NonNull View root) {
        // Uses the default component registered with DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the specified root layout.
     *
     * @param root The root view provided to inflate the layout.
     * @param bindingComponent The DataBindingComponent.
     * @return The TaskFragmentBinding instance which binds to the passed in view.
     */
    public static TaskFragmentBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // root must come from main_task_fragment, because the cast assumes the binding created for
        // it is of this type.
        return (TaskFragmentBinding)bind(bindingComponent, root, student.gotoschool.com.pad.R.layout.main_task_fragment);
    }

    /**
     * localFieldCount is the number of observable slots the subclass registers. The twelve views
     * must be passed in this parameter order, each cast from the subclass's bindings array.
     */
    protected TaskFragmentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, android.widget.Button btnSign, android.widget.TextView cnName, android.widget.TextView enName, android.widget.ImageView ivAddSchool, de.hdodenhof.circleimageview.CircleImageView avatar, android.widget.TextView myTask, android.widget.TextView rank, android.widget.RelativeLayout rlTitle, android.support.v7.widget.RecyclerView recyclerView, android.widget.TextView taskSchool, android.widget.TextView tvListen, android.widget.TextView hintView) {
        super(bindingComponent, root_, localFieldCount);
        this.btnSign = btnSign;
        this.cnName = cnName;
        this.enName = enName;
        this.ivAddSchool = ivAddSchool;
        this.avatar = avatar;
        this.myTask = myTask;
        this.rank = rank;
        this.rlTitle = rlTitle;
        this.recyclerView = recyclerView;
        this.taskSchool = taskSchool;
        this.tvListen = tvListen;
        this.hintView = hintView;
    }

    /**
     * Implementations store the task. Whether a change reaches the views depends on the dirty bits
     * and rebind each one sets.
     */
    public abstract void setTask(@Nullable TaskResult Task);

    @Nullable
    public TaskResult getTask() {
        // Returns the last task stored by setTask, or null before any call.
        return mTask;
    }

    /**
     * Accepts null. Implementations choose how a null flag is read when binding.
     */
    public abstract void setFlag(@Nullable Boolean Flag);

    @Nullable
    public Boolean getFlag() {
        // Returns the last value stored by setFlag, or null before any call.
        return mFlag;
    }
}
