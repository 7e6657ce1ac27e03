/*
 * Declares the typed view holder for the mine_about_activity layout, exposing its feedback row,
 * toolbar and title text as public final fields that the subclass constructor sets once. No
 * bindable values are declared. The inflate overloads create the layout through DataBindingUtil,
 * optionally under a parent, and the bind overloads wrap a view already inflated from it.
 * Overloads without a DataBindingComponent use the default one.
 */
package student.gotoschool.com.pad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MineAboutActivityBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llFeedback;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitleName;
    /**
     * The tvTitleName parameter is a TextView, stored in tvTitleName. localFieldCount is the
     * number of observable fields watched; the subclass passes 0.
     */
    protected MineAboutActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llFeedback
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView tvTitleName
        ) {
        // The base class is set up before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.llFeedback = llFeedback;
        this.toolbar = toolbar;
        this.tvTitleName = tvTitleName;
    }
    @android.support.annotation.NonNull
    public static MineAboutActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MineAboutActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates mine_about_activity and returns its binding, cast to this type.
        return android.databinding.DataBindingUtil
            .inflate(inflater, student.gotoschool.com.pad.R.layout.mine_about_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MineAboutActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MineAboutActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attachment, the caller must add the returned root view to a
        // hierarchy itself.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.mine_about_activity, null, false, bindingComponent);
    }
    public static MineAboutActivityBinding bind(@android.support.annotation.NonNull View view) {
        // Uses the default component to wrap an existing view.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MineAboutActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view comes from mine_about_activity, the layout id passed alongside
        // it.
        return (MineAboutActivityBinding) bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.mine_about_activity);
    }
}
