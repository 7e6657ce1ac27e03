/*
 * Abstract binding for the account_person_activity layout. It exposes a save button, male and
 * female checkboxes, a circular portrait, a toolbar, and text views for phone, name, description
 * and a next-step label. It also carries a PersonVm view model. Subclasses implement setViewModel,
 * and getViewModel returns whatever was last stored in mViewModel. The static inflate overloads
 * create a new tree from the layout, and the bind overloads wrap an existing view; either falls
 * back to DataBindingUtil's default component when none is given.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.account.vm.PersonVm;

public abstract class PersonBinding extends ViewDataBinding {

    /**
     * PersonBindingImpl stores the model here and announces each swap with property id 38, so the
     * field is protected rather than private.
     */
    @Bindable
    protected PersonVm mViewModel;
    @android.support.annotation.NonNull
    public final Button btSave;
    @android.support.annotation.NonNull
    public final CheckBox cbMale;
    @android.support.annotation.NonNull
    public final CheckBox cbFemale;
    @android.support.annotation.NonNull
    public final CircleImageView ivPortrait;
    @android.support.annotation.NonNull
    public final TextView tvNextStep;
    @android.support.annotation.NonNull
    public final Toolbar toolbar;
    @android.support.annotation.NonNull
    public final TextView tvPhone;
    @android.support.annotation.NonNull
    public final TextView tvName;
    @android.support.annotation.NonNull
    public final TextView tvDescription;

    /**
     * Each view argument is stored once in a final field, and PersonBindingImpl supplies the
     * arguments in exactly this order.
     */
    protected PersonBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btSave
        , CheckBox cbMale
        , CheckBox cbFemale
        , CircleImageView ivPortrait
        , TextView tvNextStep
        , Toolbar toolbar
        , TextView tvPhone
        , TextView tvName
        , TextView tvDescription
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSave = btSave;
        this.cbMale = cbMale;
        this.cbFemale = cbFemale;
        this.ivPortrait = ivPortrait;
        this.tvNextStep = tvNextStep;
        this.toolbar = toolbar;
        this.tvPhone = tvPhone;
        this.tvName = tvName;
        this.tvDescription = tvDescription;
    }
    /**
     * PersonBindingImpl's version registers the model as observed field 0, stores it, marks flag
     * 0x1 and requests a rebind.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable PersonVm ViewModel);
    @android.support.annotation.Nullable
    public PersonVm getViewModel() {
        return mViewModel;
    }
    @android.support.annotation.NonNull
    public static PersonBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so every inflate form ends in one
        // DataBindingUtil.inflate call.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PersonBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is null, attachToRoot is ignored and the tree comes back detached.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.account_person_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PersonBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PersonBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached; the caller must attach the returned root.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.account_person_activity, null, false, bindingComponent);
    }
    public static PersonBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id picks the binding that is built for the view, and the result is cast to
        // this type.
        return (PersonBinding)bind(bindingComponent, view, R.layout.account_person_activity);
    }

}
