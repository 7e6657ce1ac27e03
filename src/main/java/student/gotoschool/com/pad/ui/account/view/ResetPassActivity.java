/*
 * Sets a new password. init reads the optional extras num and yzm and wires two show/hide
 * checkboxes; the button's onClick checks both entries and then sends either a reset by number and
 * code or a change by the stored token, depending on whether num arrived. Both requests share one
 * listener. Code 200 closes the screen, 401 ends the session and opens LoginActivity, and any
 * other code only shows the server's text.
 */
package student.gotoschool.com.pad.ui.account.view;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.binding.PasswordResetBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.presenter.LoginPresenter;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * 设置新密码: opened by ForgetActivity with the number and code ("num", "yzm") it resets the
 * forgotten password; opened from the settings without them it changes the logged-in student's.
 */
public class ResetPassActivity extends BaseActivity<PasswordResetBinding> implements View.OnClickListener {

    private PasswordResetBinding binding;

    private Context context;

    private LoginPresenter presenter;

    /**
     * Null when the screen opens without this extra; onClick uses that to choose editPassword over
     * resetPassword.
     */
    private String num;

    private String yzm;

    @Override
    public void init() {
        binding = getBinding();
        context = this;
        presenter = new LoginPresenter(this, this);
        num = getIntent().getStringExtra("num");
        yzm = getIntent().getStringExtra("yzm");

        showPassword(binding.checkBox1, binding.etPass1);
        showPassword(binding.checkBox2, binding.etPass2);
        binding.btLogin.setOnClickListener(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checked shows the plain text and unchecked masks it; after the swap, setSelection places the
     * cursor after the last character again.
     */
    private void showPassword(CheckBox checkBox, final EditText editText) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                editText.setSelection(editText.getText().length());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The checks run in order and each stops at its first failure: fewer than 6 characters,
        // then a mismatch with the second field. For example, 12345 fails the length check before
        // the two fields are ever compared.
        String pass = binding.etPass1.getText().toString();
        if (pass.length() < 6) {
            ToastUtil.show(context, "密码至少6位");
            return;
        }
        if (!pass.equals(binding.etPass2.getText().toString())) {
            ToastUtil.show(context, "两次输入的密码不一致");
            return;
        }
        LoginPresenter.LoginListener listener = new LoginPresenter.LoginListener() {
            @Override
            public void onSuccess(String s) {
                Result result = JsonUtil.fromJson(s, Result.class);
                ToastUtil.show(context, result.getResult());
                // Only 200 closes the screen. Any other code leaves the entries in place for
                // another try, after the toast above has shown the result text.
                if (result.getCode() == 200) {
                    finish();
                } else if (result.getCode() == 401) {
                    LogoutEvent event = new LogoutEvent();
                    event.setLoggedIn(false);
                    event.setExit(true);
                    EventBus.getDefault().post(event);
                    SharedPrefs prefs = new SharedPrefs(context);
                    prefs.put("token", "");
                    prefs.put("id", "");
                    prefs.put("avatar", "");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("exit", true);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(String s) {
                // Shows the text the presenter passes and changes nothing else, so the user can
                // press the button again.
                ToastUtil.show(context, s);
            }
        };
        // A present num selects the reset by number and code yzm; otherwise the change goes out
        // with the stored token.
        if (num != null) {
            presenter.resetPassword(num, pass, yzm, listener);
        } else {
            presenter.editPassword(UserUtil.getToken(context), pass, listener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_password_reset_activity;
    }
}
