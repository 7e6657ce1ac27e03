/*
 * Declares the view holder for mine_setting_activity. It holds seven views in final fields set by
 * the constructor, including two SwitchButton widgets from the kyleduo switchbutton library, and
 * no bindable variables. The static inflate overloads build the layout through DataBindingUtil,
 * using the default component when none is passed. The bind overloads wrap a view already inflated
 * from that layout.
 */
package student.gotoschool.com.pad.binding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import student.gotoschool.com.pad.R;

public abstract class SettingActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnExit;
    /**
     * In the subclass this row comes from id ll_check_update, and llModPassword from
     * ll_mod_password.
     */
    @NonNull
    public final LinearLayout llCheckUpdate;
    @NonNull
    public final LinearLayout llModPassword;
    /**
     * Comes from id switch1 in the subclass; switchTwo comes from switch2.
     */
    @NonNull
    public final SwitchButton switchOne;
    @NonNull
    public final SwitchButton switchTwo;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCache;

    /**
     * Arguments are positional: the two LinearLayouts and the two SwitchButtons share types, so
     * swapping either pair would still compile but bind the wrong view.
     */
    protected SettingActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnExit
            , LinearLayout llCheckUpdate
            , LinearLayout llModPassword
            , SwitchButton switchOne
            , SwitchButton switchTwo
            , Toolbar toolbar
            , TextView tvCache
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnExit = btnExit;
        this.llCheckUpdate = llCheckUpdate;
        this.llModPassword = llModPassword;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.toolbar = toolbar;
        this.tvCache = tvCache;
    }

    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_setting_activity
                , root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with the default component and no parent.
     */
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Detached inflation: the caller attaches getRoot() later.
     */
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_setting_activity, null, false
                , bindingComponent);
    }

    public static SettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds as long as the binding registered for mine_setting_activity is this type.
     */
    public static SettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SettingActivityBinding) bind(bindingComponent, view, R.layout.mine_setting_activity);
    }
}
