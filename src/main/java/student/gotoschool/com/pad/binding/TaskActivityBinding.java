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

/**
 * Data binding for the layout main_task_activity.
 */
public abstract class TaskActivityBinding extends ViewDataBinding {

    // value fields
    @Bindable
    protected Boolean mShowSearch;
    /**
     * Both bindable values start as null until a setter runs.
     */
    @Bindable
    protected String mKeyword;
    // views
    @NonNull
    public final android.widget.LinearLayout searchLayout;
    @NonNull
    public final android.widget.LinearLayout tabContainer;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView searchTextView;
    @NonNull
    public final student.gotoschool.com.pad.widget.SSmartTabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Inflates and binds the layout main_task_activity.
     * @param inflater The LayoutInflater.
     * @return The binding.
     */
    @NonNull
    public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout main_task_activity.
     * @param inflater The LayoutInflater.
     * @param bindingComponent The DataBindingComponent
     * @return The binding.
     */
    @NonNull
    public static TaskActivityBinding inflate(
                                                              @NonNull LayoutInflater inflater,
     @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
        // hierarchy itself.
        return DataBindingUtil.<TaskActivityBinding>inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_activity, null, false, bindingComponent);
    }

    /**
     * Inflates and binds the layout main_task_activity.
     * @param inflater The LayoutInflater.
     * @param container The container.
     * @param attachToContainer attachToContainer.
     * @return The binding.
     */
    @NonNull
    public static TaskActivityBinding inflate(
                                                              @NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container,
                                                              boolean attachToContainer) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout main_task_activity.
     * @param inflater The LayoutInflater.
     * @param container The parent.
     * @param attachToContainer True if the layout should be attached to the parent (with
     *                     {@link LayoutInflater#inflate(int, ViewGroup, boolean)}).
     * @param bindingComponent The DataBindingComponent
     * @return The binding.
     */
    @NonNull
    public static TaskActivityBinding inflate(
                                                              @NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container,
                                                              boolean attachToContainer,
     @Nullable DataBindingComponent bindingComponent) {
        // With attachToContainer true, the root is added to container during inflation.
        return android.databinding.DataBindingUtil.<TaskActivityBinding>inflate(inflater, student.gotoschool.com.pad.R.layout.main_task_activity, container, attachToContainer, bindingComponent);
    }

    /**
     * Binds to the specified root layout.
     *
     * @param root The root view provided to inflate the layout.
     * @return The TaskActivityBinding instance which binds to the passed in view.
     */
    public static TaskActivityBinding bind(@NonNull View root) {
        // Uses the default component registered with DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the specified root layout.
     *
     * @param root The root view provided to inflate the layout.
     * @param bindingComponent The DataBindingComponent.
     * @return The TaskActivityBinding instance which binds to the passed in view.
     */
    public static TaskActivityBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // root must come from main_task_activity, because the cast assumes the binding created for
        // it is of this type.
        return (TaskActivityBinding)bind(bindingComponent, root, student.gotoschool.com.pad.R.layout.main_task_activity);
    }

    /**
     * localFieldCount is the number of observable slots the subclass registers; TaskSearchBinding
     * passes 0. Subclasses pass views cast from their bindings array in exactly this parameter
     * order.
     */
    protected TaskActivityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, android.widget.LinearLayout searchLayout, android.widget.LinearLayout tabContainer, android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.Toolbar toolbar, android.widget.EditText searchInput, android.widget.TextView titleView, android.widget.TextView searchTextView, student.gotoschool.com.pad.widget.SSmartTabLayout tabLayout, android.support.v4.view.ViewPager viewPager) {
        super(bindingComponent, root_, localFieldCount);
        this.searchLayout = searchLayout;
        this.tabContainer = tabContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.titleView = titleView;
        this.searchTextView = searchTextView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Implementations decide whether a change is pushed to the views. TaskSearchBinding sets a
     * dirty bit and requests a rebind.
     */
    public abstract void setShowSearch(@Nullable Boolean ShowSearch);

    @Nullable
    public Boolean getShowSearch() {
        // Returns the last value given to setShowSearch, or null before any call.
        return mShowSearch;
    }

    /**
     * In TaskSearchBinding the keyword is written into the search text view on the next pass.
     */
    public abstract void setKeyword(@Nullable String Keyword);

    @Nullable
    public String getKeyword() {
        return mKeyword;
    }
}
