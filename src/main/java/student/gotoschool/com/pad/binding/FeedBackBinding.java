/*
 * Declares the views of module_activity_mine_feed_back (two text inputs, an image, a progress bar
 * and a toolbar) together with a bindable MineCallback presenter. Subclasses supply the view
 * references through the protected constructor and decide in setPresenter how a new presenter
 * reaches the views. FeedBackBindingImpl routes the image and submit clicks to it. The inflate and
 * bind overloads all target this one layout and fall back to the default DataBindingComponent when
 * the caller gives none.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.mine.callback.MineCallback;

public abstract class FeedBackBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etNum;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    /**
     * FeedBackBindingImpl reads this field at click time, so replacing it changes which callback
     * later clicks reach; while it is null, clicks do nothing.
     */
    @Bindable
    protected MineCallback presenter;

    protected FeedBackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                              EditText etContent, EditText etNum, ImageView imageView,
                              ProgressBar progressBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.etNum = etNum;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Nullable
    public MineCallback getPresenter() {
        return presenter;
    }

    /**
     * Abstract so the concrete binding can record the presenter, mark its dirty bit and notify
     * observers of the property change.
     */
    public abstract void setPresenter(@Nullable MineCallback presenter);

    @NonNull
    public static FeedBackBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedBackBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params for the inflated views.
        return DataBindingUtil.<FeedBackBinding>inflate(inflater, R.layout.module_activity_mine_feed_back, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Always inflates detached, with a null parent and attachToRoot false.
        return DataBindingUtil.<FeedBackBinding>inflate(inflater, R.layout.module_activity_mine_feed_back, null, false, bindingComponent);
    }

    public static FeedBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FeedBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from module_activity_mine_feed_back.
        return (FeedBackBinding) bind(bindingComponent, view, R.layout.module_activity_mine_feed_back);
    }
}
