/*
 * Gives typed access to the views of the account_forget_activity layout: a next button, account
 * and code text fields, a get-code button and a toolbar. The inflate overloads build that layout
 * through DataBindingUtil, and the bind overloads wrap a view already inflated from it. Each
 * overload without a component argument supplies DataBindingUtil's default component and then
 * delegates. The class is abstract, so the instance returned comes from a concrete subclass, which
 * passes the found views to the protected constructor to be kept in final fields.
 */
package student.gotoschool.com.pad.binding;

public abstract class AccountForgetActivityBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull public final android.widget.Button btnNext;
    @android.support.annotation.NonNull public final android.widget.EditText etAccount;
    @android.support.annotation.NonNull public final android.widget.EditText etCode;
    @android.support.annotation.NonNull public final android.widget.Button getCode;
    @android.support.annotation.NonNull public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Arguments must follow the field order below. etAccount and etCode share a type, as do
     * btnNext and getCode, so a swapped pair would still compile.
     */
    protected AccountForgetActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btnNext, android.widget.EditText etAccount, android.widget.EditText etCode, android.widget.Button getCode
        , android.support.v7.widget.Toolbar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.btnNext = btnNext;
        this.etAccount = etAccount;
        this.etCode = etCode;
        this.getCode = getCode;
        this.toolbar = toolbar;
    }
    @android.support.annotation.NonNull
    public static AccountForgetActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is read on every call, so a component set later through
        // DataBindingUtil applies to later inflations.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The return type holds only because the layout id is fixed to account_forget_activity.
     */
    @android.support.annotation.NonNull
    public static AccountForgetActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.account_forget_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static AccountForgetActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AccountForgetActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, and the caller must add
        // it to a hierarchy, for example with setContentView.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.account_forget_activity, null, false, bindingComponent);
    }
    public static AccountForgetActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Delegates with the default component, the same way the short inflate overloads do.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AccountForgetActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inherited bind resolves the binding for this layout id, and the cast relies on view
        // having been inflated from account_forget_activity.
        return (AccountForgetActivityBinding)bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.account_forget_activity);
    }
}
