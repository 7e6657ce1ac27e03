/*
 * Declares the binding type for the main_mine_fragment layout and exposes eleven of its views as
 * final fields that the subclass supplies through the constructor. It declares no bindable
 * variables. The inflate overloads all end in DataBindingUtil.inflate with that layout id and use
 * the default component where none is given. The bind overloads reuse an already inflated view of
 * the same layout.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import student.gotoschool.com.pad.R;

public abstract class MineFragmentBinding extends ViewDataBinding {
    /**
     * A round image view from the CircleImageView library; the subclass fills it from the view
     * with id iv_portrait.
     */
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout llAbout;
    @NonNull
    public final LinearLayout llPerson;
    @NonNull
    public final LinearLayout llRecord;
    @NonNull
    public final LinearLayout llReport;
    @NonNull
    public final LinearLayout llSet;
    @NonNull
    public final TextView tvCnName;
    @NonNull
    public final TextView tvPerson;
    @NonNull
    public final TextView tvStar;
    @NonNull
    public final TextView tvTask;
    @NonNull
    public final TextView tvTime;

    /**
     * Arguments arrive in field order, which is not the order of the subclass's binding slots, so
     * a new view must be added in the same position here and in the subclass's super call.
     */
    protected MineFragmentBinding(DataBindingComponent component, View view, int localFieldCount,
                                  CircleImageView avatar, LinearLayout llAbout, LinearLayout llPerson, LinearLayout llRecord, LinearLayout llReport,
                                  LinearLayout llSet, TextView tvCnName, TextView tvPerson, TextView tvStar, TextView tvTask, TextView tvTime) {
        super(component, view, localFieldCount);

        this.avatar = avatar;
        this.llAbout = llAbout;
        this.llPerson = llPerson;
        this.llRecord = llRecord;
        this.llReport = llReport;
        this.llSet = llSet;
        this.tvCnName = tvCnName;
        this.tvPerson = tvPerson;
        this.tvStar = tvStar;
        this.tvTask = tvTask;
        this.tvTime = tvTime;
    }

    /**
     * Without a component argument, the default component from DataBindingUtil is used.
     */
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MineFragmentBinding>inflate(inflater, R.layout.main_mine_fragment, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller places binding.getRoot()
     * itself.
     */
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MineFragmentBinding>inflate(inflater, R.layout.main_mine_fragment, null, false, bindingComponent);
    }

    public static MineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the binding the library returns for this view is a MineFragmentBinding,
     * which holds when the view was inflated from main_mine_fragment.
     */
    public static MineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MineFragmentBinding) bind(bindingComponent, view, R.layout.main_mine_fragment);
    }

}
