/*
 * Declares the typed view holder for mine_add_class_activity: an add button, a number input and a
 * toolbar. The subclass sets these once, and callers read them through public final fields. No
 * bindable values are declared. The inflate overloads create the layout through DataBindingUtil,
 * with or without a parent and a custom DataBindingComponent, and the bind overloads wrap a view
 * already inflated from that layout.
 */
package student.gotoschool.com.pad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MineAddClassActivityBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.widget.Button addButton;
    @android.support.annotation.NonNull
    public final android.widget.EditText numberInput;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * The parameter order (button, input, toolbar) is the order in which the subclass must pass
     * its mapped views.
     */
    protected MineAddClassActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button addButton
        , android.widget.EditText numberInput
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.numberInput = numberInput;
        this.toolbar = toolbar;
    }
    @android.support.annotation.NonNull
    public static MineAddClassActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MineAddClassActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates mine_add_class_activity and returns its binding, cast to this
        // type.
        return android.databinding.DataBindingUtil
            .inflate(inflater, student.gotoschool.com.pad.R.layout.mine_add_class_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MineAddClassActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MineAddClassActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attachment, the caller places the returned root view itself.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.mine_add_class_activity, null, false, bindingComponent);
    }
    public static MineAddClassActivityBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MineAddClassActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from mine_add_class_activity.
        return (MineAddClassActivityBinding) bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.mine_add_class_activity);
    }
}
