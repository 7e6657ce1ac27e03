/*
 * Declares the views of account_password_login_activity (a login button, a check box, account and
 * password inputs, a toolbar and a text view) plus one bindable LoadingVm variable. Subclasses
 * fill the final view fields through the protected constructor and implement setViewModel.
 * getViewModel only reads the protected field back, so it is null until a subclass stores a value.
 * The static inflate and bind overloads all resolve to this layout id, and those without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.account.vm.LoadingVm;

public abstract class AccountPasswordLoginBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final Button loginButton;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final EditText accountEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView forgetPasswordText;
    @Bindable
    protected LoadingVm viewModel;

    protected AccountPasswordLoginBinding(DataBindingComponent _bindingComponent, View _root,
                                          int _localFieldCount, Button loginButton,
                                          CheckBox checkbox, EditText accountEdit,
                                          EditText passwordEdit, Toolbar toolbar,
            TextView forgetPasswordText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.checkbox = checkbox;
        this.accountEdit = accountEdit;
        this.passwordEdit = passwordEdit;
        this.toolbar = toolbar;
        this.forgetPasswordText = forgetPasswordText;
    }

    @Nullable
    public LoadingVm getViewModel() {
        return viewModel;
    }

    /**
     * Abstract so the concrete binding can store the value, mark its dirty flags and schedule a
     * rebind, as the Impl classes in this package do for their own variables.
     */
    public abstract void setViewModel(@Nullable LoadingVm viewModel);

    @NonNull
    public static AccountPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing root lets the inflated views take layout params from it even when attachToRoot
        // is false.
        return DataBindingUtil.<AccountPasswordLoginBinding>inflate(inflater, R.layout.account_password_login_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccountPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountPasswordLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Always inflates detached, with a null parent and attachToRoot false, so the caller must
        // attach the returned root itself.
        return DataBindingUtil.<AccountPasswordLoginBinding>inflate(inflater, R.layout.account_password_login_activity, null, false, bindingComponent);
    }

    public static AccountPasswordLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AccountPasswordLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated account_password_login_activity view instead of creating a new
        // hierarchy.
        return (AccountPasswordLoginBinding) bind(bindingComponent, view, R.layout.account_password_login_activity);
    }
}
