/*
 * Declares the typed view holder for the main_task_more_activity layout. It has five view
 * references fixed at construction and two bindable values, showSign and title, whose setters a
 * concrete subclass supplies. The inflate overloads build that layout through DataBindingUtil, and
 * the bind overloads attach to a view already inflated from it. Overloads without a
 * DataBindingComponent pass the default one, and the inflate form without a parent passes a null
 * root with attachToRoot false. Callers get the concrete binding back as this abstract type and
 * read its views from the public final fields.
 */
package student.gotoschool.com.pad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MainTaskMoreActivityBinding extends android.databinding.ViewDataBinding {
    /**
     * Backing value for getShowSign; it is protected so the subclass setter can store into it
     * directly.
     */
    @android.databinding.Bindable
    protected Boolean showSign;
    /**
     * Backing value for getTitle; it is written only through the subclass's setTitle, never by the
     * constructor.
     */
    @android.databinding.Bindable
    protected String title;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout container;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleView;
    @android.support.annotation.NonNull
    public final student.gotoschool.com.pad.widget.SSmartTabLayout tabLayout;
    @android.support.annotation.NonNull
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Stores views the subclass has already located. The TextView argument named title goes into
     * titleView, not into the String field title, which only setTitle changes.
     */
    protected MainTaskMoreActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView title
        , student.gotoschool.com.pad.widget.SSmartTabLayout tabLayout
        , android.support.v4.view.ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
        this.titleView = title;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * Implemented by the subclass; getTitle returns whatever was last stored here, or null before
     * any call.
     */
    public abstract void setTitle(@android.support.annotation.Nullable String title);
    @android.support.annotation.Nullable
    public String getTitle() {
        return title;
    }
    /**
     * Implemented by the subclass, which also decides whether a change triggers a view update.
     */
    public abstract void setShowSign(@android.support.annotation.Nullable Boolean showSign);
    @android.support.annotation.Nullable
    public Boolean getShowSign() {
        return showSign;
    }
    @android.support.annotation.NonNull
    public static MainTaskMoreActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainTaskMoreActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates main_task_more_activity and returns the binding created for it,
        // cast here to this type.
        return android.databinding.DataBindingUtil
            .inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_more_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainTaskMoreActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainTaskMoreActivityBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, LayoutInflater cannot resolve the root's layout params from a
        // parent, and the caller must add the returned root view itself.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_more_activity, null, false, bindingComponent);
    }
    public static MainTaskMoreActivityBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps an existing view rather than inflating a new one, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainTaskMoreActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from main_task_more_activity, the layout id
        // passed alongside it.
        return (MainTaskMoreActivityBinding) bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.main_task_more_activity);
    }
}
