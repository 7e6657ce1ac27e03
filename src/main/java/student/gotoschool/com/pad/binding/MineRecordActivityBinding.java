/*
 * Declares the typed view holder for mine_record_activity: a toolbar, an SSmartTabLayout and a
 * ViewPager, exposed as public final fields fixed at construction. No bindable values are
 * declared. The inflate overloads build the layout through DataBindingUtil, and the bind overloads
 * wrap an existing view of it. The shorter overloads pass the default DataBindingComponent.
 */
package student.gotoschool.com.pad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MineRecordActivityBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final student.gotoschool.com.pad.widget.SSmartTabLayout tabLayout;
    @android.support.annotation.NonNull
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * The parameter order (toolbar, tab layout, pager) is the order in which a subclass must pass
     * its mapped views.
     */
    protected MineRecordActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , student.gotoschool.com.pad.widget.SSmartTabLayout tabLayout
        , android.support.v4.view.ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @android.support.annotation.NonNull
    public static MineRecordActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MineRecordActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates mine_record_activity and returns its binding, cast to this
        // type.
        return android.databinding.DataBindingUtil
            .inflate(inflater, student.gotoschool.com.pad.R.layout.mine_record_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MineRecordActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MineRecordActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attachment, the caller must add the returned root view itself.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.mine_record_activity, null, false, bindingComponent);
    }
    public static MineRecordActivityBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MineRecordActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from mine_record_activity, the layout id passed
        // alongside it.
        return (MineRecordActivityBinding) bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.mine_record_activity);
    }
}
