/*
 * Exposes typed references to the seven views of the item_task_finishing_view layout and a
 * bindable RankSection model, and leaves setViewModel to a subclass that pushes model values into
 * those views. Callers get an instance by inflating the layout through one of the inflate
 * overloads, or by attaching to an already inflated view through bind. Each overload without a
 * DataBindingComponent argument forwards to its sibling with DataBindingUtil's default component,
 * so every path ends in DataBindingUtil with this one layout id.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.task.model.RankResponse.RankSection;

public abstract class ItemTaskFinishingViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout childLayout;
    @NonNull
    public final RecyclerView childRecycle;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView expendIcon;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final RelativeLayout rlTop;
    /**
     * Holds the last model given to setViewModel; it stays null until one is set, and getViewModel
     * returns it as is.
     */
    @Bindable
    protected RankSection viewModel;

    /**
     * Receives the views the subclass has already looked up, so each final field is assigned
     * exactly once here; localFieldCount tells the base binding how many observable slots the
     * subclass will register.
     */
    protected ItemTaskFinishingViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout childLayout
        , RecyclerView childRecycle
        , TextView subtitleText
        , RelativeLayout rootLayout
        , ImageView expendIcon
        , LinearLayout parentLayout
        , RelativeLayout rlTop
        ) {
        super(bindingComponent, root, localFieldCount);
        this.childLayout = childLayout;
        this.childRecycle = childRecycle;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.expendIcon = expendIcon;
        this.parentLayout = parentLayout;
        this.rlTop = rlTop;
    }
    public abstract void setViewModel(@Nullable RankSection ViewModel);

    @Nullable
    public RankSection getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemTaskFinishingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskFinishingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTaskFinishingViewBinding>inflate(inflater, R.layout.item_task_finishing_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTaskFinishingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskFinishingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and its
        // layout_ attributes are not turned into layout params.
        return DataBindingUtil.<ItemTaskFinishingViewBinding>inflate(inflater, R.layout.item_task_finishing_view, null, false, bindingComponent);
    }
    public static ItemTaskFinishingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTaskFinishingViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding of a view already inflated from item_task_finishing_view; the cast
        // assumes the view came from that layout.
        return (ItemTaskFinishingViewBinding)bind(bindingComponent, view, R.layout.item_task_finishing_view);
    }
}
