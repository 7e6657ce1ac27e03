/*
 * Declares the typed view holder for the mian_task_finish_fragment layout, whose only exposed view
 * is a RecyclerView stored in list. The inflate overloads create that layout through
 * DataBindingUtil, under a parent or standalone, and the bind overloads wrap a view already
 * inflated from it. Variants without a DataBindingComponent pass the default one.
 */
package student.gotoschool.com.pad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TaskFinishFragmentBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView list;
    /**
     * localFieldCount goes to the base class, and the RecyclerView is kept for callers to attach
     * an adapter or layout manager.
     */
    protected TaskFinishFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView list
        ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
    @android.support.annotation.NonNull
    public static TaskFinishFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TaskFinishFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is mian_task_finish_fragment; the binding DataBindingUtil returns for it
        // is cast to this type.
        return android.databinding.DataBindingUtil
            .inflate(inflater, student.gotoschool.com.pad.R.layout.mian_task_finish_fragment, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static TaskFinishFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TaskFinishFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attachment, the caller must add the returned root view itself.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.mian_task_finish_fragment, null, false, bindingComponent);
    }
    public static TaskFinishFragmentBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TaskFinishFragmentBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from mian_task_finish_fragment.
        return (TaskFinishFragmentBinding) bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.mian_task_finish_fragment);
    }
}
