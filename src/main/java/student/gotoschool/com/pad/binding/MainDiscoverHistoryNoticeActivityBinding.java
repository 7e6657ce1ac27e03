/*
 * Exposes typed references to the toolbar, a SmartRefreshLayout and a RecyclerView of the
 * main_discover_history_notice_activity layout. No model variable is declared, so the binding
 * offers only these view references. Each inflate or bind overload without a DataBindingComponent
 * forwards to its sibling with DataBindingUtil's default component. Every path ends in
 * DataBindingUtil with this layout id.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import student.gotoschool.com.pad.R;

public abstract class MainDiscoverHistoryNoticeActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount is passed through to the base binding; the subclass gives 0 because it
     * observes nothing.
     */
    protected MainDiscoverHistoryNoticeActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
    @NonNull
    public static MainDiscoverHistoryNoticeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainDiscoverHistoryNoticeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root, the returned view takes its layout params from root, and
        // attachToRoot true also adds the view to root.
        return DataBindingUtil.<MainDiscoverHistoryNoticeActivityBinding>inflate(inflater, R.layout.main_discover_history_notice_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainDiscoverHistoryNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainDiscoverHistoryNoticeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the returned root is detached and gets no layout params
        // from a parent.
        return DataBindingUtil.<MainDiscoverHistoryNoticeActivityBinding>inflate(inflater, R.layout.main_discover_history_notice_activity, null, false, bindingComponent);
    }
    public static MainDiscoverHistoryNoticeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainDiscoverHistoryNoticeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding of a view already inflated from this layout; the cast assumes the
        // view came from main_discover_history_notice_activity.
        return (MainDiscoverHistoryNoticeActivityBinding)bind(bindingComponent, view, R.layout.main_discover_history_notice_activity);
    }
}
