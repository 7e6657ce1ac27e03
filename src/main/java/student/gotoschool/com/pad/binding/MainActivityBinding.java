/*
 * Abstract binding for the activity_main layout that exposes its main content frame, its tab
 * content frame and its FragmentTabHost as final fields. The static inflate overloads build a new
 * view tree from that layout, and the bind overloads wrap a view already inflated from it. Any
 * overload called without a DataBindingComponent passes DataBindingUtil's default one.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import student.gotoschool.com.pad.R;

public abstract class MainActivityBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final FrameLayout mainContent;
    @android.support.annotation.NonNull
    public final FrameLayout tabContent;
    @android.support.annotation.NonNull
    public final FragmentTabHost tabHost;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass watches;
     * MainActivityBindingImpl passes 0. Each view is stored once in a final field.
     */
    protected MainActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mainContent
        , FrameLayout tabContent
        , FragmentTabHost tabHost
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContent = mainContent;
        this.tabContent = tabContent;
        this.tabHost = tabHost;
    }
    @android.support.annotation.NonNull
    public static MainActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so both forms end in the
        // same DataBindingUtil.inflate call.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is null, attachToRoot has no effect and the tree comes back detached.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and with attachToRoot set to false, so the returned root is
        // detached and the caller must add it to a container.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    public static MainActivityBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id selects which binding is built for the view, and the result is cast to
        // this type.
        return (MainActivityBinding)bind(bindingComponent, view, R.layout.activity_main);
    }

}
