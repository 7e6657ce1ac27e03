/*
 * Declares the binding type for the main_notice_detail_activity layout, holding its image view and
 * toolbar plus a bindable NoticeVm. The getter returns the protected field written by the abstract
 * setViewModel, so it is null until a subclass setter runs. The inflate and bind overloads resolve
 * that layout through DataBindingUtil and use the default component when none is passed.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.discover.vm.NoticeVm;

public abstract class NoticeDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected NoticeVm viewModel;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only the two views are passed in; viewModel starts null and is not part of construction.
     */
    protected NoticeDetailActivityBinding(DataBindingComponent component, View view, int localFieldCount, ImageView imageView, Toolbar toolbar) {
        super(component, view, localFieldCount);

        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Nullable
    public NoticeVm getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NoticeDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate overloads funnel here or into the two-argument form, and both name
     * main_notice_detail_activity, so changing the layout id means changing both calls.
     */
    @NonNull
    public static NoticeDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NoticeDetailActivityBinding>inflate(inflater, R.layout.main_notice_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NoticeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false leave the inflated tree detached.
        return DataBindingUtil.<NoticeDetailActivityBinding>inflate(inflater, R.layout.main_notice_detail_activity, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable NoticeVm viewModel);

    public static NoticeDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses a view inflated from this layout; the cast relies on the library producing this
     * binding type for it.
     */
    public static NoticeDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (NoticeDetailActivityBinding) bind(bindingComponent, view, R.layout.main_notice_detail_activity);
    }
}
