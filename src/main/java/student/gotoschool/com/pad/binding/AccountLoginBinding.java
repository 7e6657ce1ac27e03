/*
 * Gives typed access to the views of the account_login_activity layout: a login button, two text
 * inputs, a second button and a text view. Every static inflate and bind method ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with that layout id. The result is cast to
 * AccountLoginBinding, and the concrete subclass's constructor fills the public final fields.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(), so callers
 * choose only whether to supply one.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import student.gotoschool.com.pad.R;

public abstract class AccountLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText accountEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final Button identifyingButton;
    @NonNull
    public final TextView passLoginText;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots;
     * AccountLoginBindingImpl passes 0 because it observes nothing.
     */
    protected AccountLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  Button loginButton, EditText accountEdit, EditText codeEdit,
                                  Button identifyingButton, TextView passLoginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.accountEdit = accountEdit;
        this.codeEdit = codeEdit;
        this.identifyingButton = identifyingButton;
        this.passLoginText = passLoginText;
    }

    @NonNull
    public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // LayoutInflater rules apply: root supplies layout params, and the hierarchy is added to
        // root only when attachToRoot is true.
        return DataBindingUtil.<AccountLoginBinding>inflate(inflater, R.layout.account_login_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Always inflates detached, with a null parent and attachToRoot false, so the caller must
        // add the returned root view to a container itself.
        return DataBindingUtil.<AccountLoginBinding>inflate(inflater, R.layout.account_login_activity, null, false, bindingComponent);
    }

    public static AccountLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AccountLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from account_login_activity instead of inflating a new
        // one.
        return (AccountLoginBinding) bind(bindingComponent, view, R.layout.account_login_activity);
    }
}
