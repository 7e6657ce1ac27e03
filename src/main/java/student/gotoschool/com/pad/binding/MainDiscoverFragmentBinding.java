/*
 * Exposes typed references to six views of the main_discover_fragment layout and a bindable
 * NoticeVm model whose setter a subclass implements. The inflate and bind overloads that omit a
 * DataBindingComponent forward to their siblings with DataBindingUtil's default component. All of
 * them resolve the same layout id through DataBindingUtil.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.Bindable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.discover.vm.NoticeVm;

public abstract class MainDiscoverFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llNotice;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTip;
    /**
     * The last model given to setViewModel; it stays null until one is set.
     */
    @Bindable
    protected NoticeVm viewModel;

    /**
     * The subclass passes views in this parameter order; swapping two arguments of the same type,
     * such as tvTitle and tvTip, would still compile but would bind the wrong views.
     */
    protected MainDiscoverFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llNotice
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , Toolbar toolbar
        , TextView tvTitle
        , TextView tvTip
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llNotice = llNotice;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvTip = tvTip;
    }
    public abstract void setViewModel(@Nullable NoticeVm ViewModel);

    @Nullable
    public NoticeVm getViewModel() {
        return viewModel;
    }

    @NonNull
    public static MainDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root, layout params for the returned view come from root, and
        // attachToRoot true also adds the view to root.
        return DataBindingUtil.<MainDiscoverFragmentBinding>inflate(inflater, R.layout.main_discover_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root view is returned detached and its layout_ attributes are
        // not turned into layout params.
        return DataBindingUtil.<MainDiscoverFragmentBinding>inflate(inflater, R.layout.main_discover_fragment, null, false, bindingComponent);
    }
    public static MainDiscoverFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainDiscoverFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds the binding of a view already inflated from main_discover_fragment; the cast
        // assumes the view came from that layout.
        return (MainDiscoverFragmentBinding)bind(bindingComponent, view, R.layout.main_discover_fragment);
    }
}
