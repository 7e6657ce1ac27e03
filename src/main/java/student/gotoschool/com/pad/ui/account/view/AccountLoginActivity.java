/*
 * Password-login screen. It submits the account and password through LoginPresenter and, on a 200
 * reply, decrypts the returned token and stores the student's id, token, names, avatar and school
 * in SharedPrefs. It then routes by username: "0" opens PersonActivity with the student as an
 * extra, while any other value saves the student through UserStore and opens MainActivity. Non-200
 * replies and network failures are shown as toasts. A checkbox switches the password field between
 * plain and masked text, and a link opens ForgetActivity.
 */
package student.gotoschool.com.pad.ui.account.view;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.AccountPasswordLoginBinding;
import student.gotoschool.com.pad.api.result.StudentResult;
import student.gotoschool.com.pad.ui.account.presenter.LoginPresenter;
import student.gotoschool.com.pad.ui.account.vm.LoadingVm;
import student.gotoschool.com.pad.ui.account.vm.StudentVm;
import student.gotoschool.com.pad.util.CryptoUtil;
import student.gotoschool.com.pad.util.UserStore;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;

/**
 * 账号密码登录
 */

public class AccountLoginActivity extends BaseActivity<AccountPasswordLoginBinding> implements View.OnClickListener {


    private AccountPasswordLoginBinding binding;
    /**
     * Bound to the layout as its view model during init and not otherwise touched in this class.
     */
    private LoadingVm viewModel;
    private Context context;
    final int requestCode = 11;

    private LoginPresenter presenter;

    private String tag = "AccountLoginActivity";

    private SharedPrefs prefs;

    /**
     * checkbox only toggles password visibility; nothing is remembered.
     */
    @Override
    public void init() {
        binding = getBinding();
        context = this;
        viewModel = new LoadingVm();
        prefs = new SharedPrefs(this);
        binding.setViewModel(viewModel);

        // The activity is passed as the lifecycle provider, so a login still in flight is dropped
        // when this screen is destroyed.
        presenter = new LoginPresenter(context, this);

        binding.loginButton.setOnClickListener(this);
        binding.forgetPasswordText.setOnClickListener(this);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText的密码可见
                    binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //将光标设置到最后面
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());

                } else {
                    //设置EditText的密码隐藏
                    binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //将光标设置到最后面
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());

                }
            }
        });
    }

    /**
     * No input validation happens on this path; the field contents are sent exactly as typed, even
     * if empty.
     */
    public void login(String account, String password) {
        presenter.loginWithPassword(account, password, new LoginPresenter.LoginListener() {
            @Override
            public void onSuccess(String s) {
                // The body is parsed as StudentResult; the top-level code decides success, while
                // the success toast text comes from res.
                StudentResult result = JsonUtil.fromJson(s, StudentResult.class);
                if (result.getCode() == 200) {
                    String token = result.getRes().getStudent().getToken();

                    try {
                        // Token decryption and all prefs writes share one try block. A failure
                        // anywhere leaves the later keys unwritten but does not stop the toast and
                        // navigation below.
                        String decodeToken = CryptoUtil.decrypt(token, "TOKEN_KEY_16BYTE");

                        prefs.put("id", result.getRes().getStudent().getUid());
                        // The regex [||] is a character class matching a single '|', so only the
                        // text before the first pipe is stored; for example "abc|42" stores "abc".
                        prefs.put("token", decodeToken.split("[||]")[0]);
                        prefs.put("name", result.getRes().getStudent().getUsername());
                        prefs.put("ename", result.getRes().getStudent().getEnglishName());
                        prefs.put("avatar", result.getRes().getStudent().getAvatar());//头像
                        prefs.put("school", result.getRes().getStudent().getSchool());//学校

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(tag, e.toString());
                    }

                    ToastUtil.show(context, result.getRes().getMessage());
                    if (result.getCode() == 200) {

                        StudentVm student = new StudentVm(result.getRes().getStudent());

                        // A username of exactly "0" sends the user to PersonActivity with the
                        // student attached; UserStore is not written on that path.
                        if (result.getRes().getStudent().getUsername().equals("0")) {
                            Intent intent = new Intent(AccountLoginActivity.this, PersonActivity.class);
                            intent.putExtra("user", student);
                            startActivity(intent);
                        } else {
                            // Only a student with another username is saved through UserStore
                            // before MainActivity opens; this screen is not finished and stays on
                            // the back stack.
                            UserStore.saveStudent(context, student);
                            startActivity(new Intent(AccountLoginActivity.this, MainActivity.class));
                        }
                    }
                } else {
                    // Failure replies carry their text at the top level rather than under res.
                    ToastUtil.show(context, result.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                Log.e(tag, s);
                ToastUtil.show(context, s);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The click is routed by the clicked view's id; only the login and forgot-password ids are
        // handled, and other ids do nothing.
        switch (view.getId()) {
            case R.id.bt_login:
                login(binding.accountEdit.getText().toString(), binding.passwordEdit.getText().toString());
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_password_login_activity;
    }
}
