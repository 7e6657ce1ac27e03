/*
 * Abstract binding for the account_password_reset_activity layout. It exposes two password
 * EditTexts, two CheckBoxes, a button and a toolbar as final fields. The inflate overloads build a
 * new view tree from that layout, and the bind overloads wrap an existing one. Any overload called
 * without a DataBindingComponent uses DataBindingUtil's default.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import student.gotoschool.com.pad.R;

public abstract class PasswordResetBinding extends ViewDataBinding {

    /**
     * Resolved from R.id.bt_login, the same id the login layout uses for its button.
     */
    @android.support.annotation.NonNull
    public final Button btLogin;
    /**
     * In the slot table each checkbox follows an EditText: etPass1 is slot 2, checkBox1 slot 3,
     * etPass2 slot 4 and checkBox2 slot 5.
     */
    @android.support.annotation.NonNull
    public final CheckBox checkBox1;
    @android.support.annotation.NonNull
    public final CheckBox checkBox2;
    @android.support.annotation.NonNull
    public final EditText etPass1;
    @android.support.annotation.NonNull
    public final EditText etPass2;
    @android.support.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * Parameters arrive in the order PasswordResetBindingImpl passes them, and each view is
     * assigned once to a final field.
     */
    protected PasswordResetBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btLogin
        , CheckBox checkBox1
        , CheckBox checkBox2
        , EditText etPass1
        , EditText etPass2
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogin = btLogin;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.etPass1 = etPass1;
        this.etPass2 = etPass2;
        this.toolbar = toolbar;
    }
    @android.support.annotation.NonNull
    public static PasswordResetBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards, so all inflate forms share one
        // DataBindingUtil.inflate call.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PasswordResetBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is null, attachToRoot has no effect and the inflated tree is returned
        // detached.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.account_password_reset_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PasswordResetBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PasswordResetBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.account_password_reset_activity, null, false, bindingComponent);
    }
    public static PasswordResetBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PasswordResetBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells the data-binding library which binding to build for the view, and
        // the result is cast to this type.
        return (PasswordResetBinding)bind(bindingComponent, view, R.layout.account_password_reset_activity);
    }

}
