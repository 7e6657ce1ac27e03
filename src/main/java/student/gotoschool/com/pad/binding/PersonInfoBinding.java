/*
 * Declares the views of person_info_activity together with one bindable PersonInfoViewModel. The
 * views are a text view, a check box, a circular portrait image from the CircleImageView library,
 * a RecyclerView, a toolbar and four more text views. Subclasses pass the view references through
 * the protected constructor and implement setViewModel, and getViewModel reads back whatever was
 * stored. All inflate and bind overloads use person_info_activity, substituting
 * DataBindingUtil.getDefaultComponent() when no DataBindingComponent is given.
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
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.mine.profile.PersonInfoViewModel;

public abstract class PersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView addClassText;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CircleImageView portraitImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvCnName;
    @NonNull
    public final TextView tvEnName;
    /**
     * In PersonInfoBindingImpl, setting this also registers the object as observed field 0, so
     * property changes inside it re-run bindings, not only replacing it.
     */
    @Bindable
    protected PersonInfoViewModel viewModel;

    /**
     * The parameter order must match the casts in PersonInfoBindingImpl's constructor, which pulls
     * each view from a fixed slot of the bindings array.
     */
    protected PersonInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                TextView addClassText, CheckBox checkBox, CircleImageView portraitImage,
                                RecyclerView recyclerView, Toolbar toolbar, TextView tvMobile,
                                TextView tvBirthday, TextView tvCnName, TextView tvEnName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addClassText = addClassText;
        this.checkBox = checkBox;
        this.portraitImage = portraitImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvMobile = tvMobile;
        this.tvBirthday = tvBirthday;
        this.tvCnName = tvCnName;
        this.tvEnName = tvEnName;
    }

    @Nullable
    public PersonInfoViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract so the concrete binding can register the model for change notifications as well as
     * storing it.
     */
    public abstract void setViewModel(@Nullable PersonInfoViewModel viewModel);

    @NonNull
    public static PersonInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params.
        return DataBindingUtil.<PersonInfoBinding>inflate(inflater, R.layout.person_info_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Always inflates detached, with a null parent and attachToRoot false.
        return DataBindingUtil.<PersonInfoBinding>inflate(inflater, R.layout.person_info_activity, null, false, bindingComponent);
    }

    public static PersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PersonInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from person_info_activity.
        return (PersonInfoBinding) bind(bindingComponent, view, R.layout.person_info_activity);
    }
}
