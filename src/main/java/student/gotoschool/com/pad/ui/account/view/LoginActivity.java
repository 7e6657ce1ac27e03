/*
 * SMS-code login screen. If SharedPrefs already holds a non-empty token, it opens MainActivity and
 * finishes at once. Otherwise the user requests a code (type "1") and logs in with phone number
 * and code through LoginPresenter. On a 200 reply the screen decrypts the token, stores the
 * student's details in SharedPrefs, and opens PersonActivity when the username is "0", or saves
 * the student and opens MainActivity otherwise. A 60-second countdown limits repeated code
 * requests, and launching with the "exit" extra posts a LogoutEvent on resume.
 */
package student.gotoschool.com.pad.ui.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.AccountLoginBinding;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.api.result.StudentResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.presenter.LoginPresenter;
import student.gotoschool.com.pad.ui.account.vm.StudentVm;
import student.gotoschool.com.pad.util.CryptoUtil;
import student.gotoschool.com.pad.util.UserStore;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.InputValidator;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;

//验证码登录

public class LoginActivity extends BaseActivity<AccountLoginBinding> implements View.OnClickListener {

    private AccountLoginBinding binding;

    private String tag = "LoginActivity";

    private Context context;

    private LoginPresenter presenter;

    private SharedPrefs prefs;

    @Override
    public void init() {
        binding = getBinding();
        context = this;

        prefs = new SharedPrefs(this);

        presenter = new LoginPresenter(context, this);

        // The empty default means a missing key is treated the same as no session.
        String token = (String) prefs.get("token", "");
        if (!token.equals("")) {
            startActivity(new Intent(this, MainActivity.class));
            // finish() keeps this screen from staying under MainActivity, but init carries on
            // afterwards and still wires the buttons.
            finish();
        }

        binding.identifyingButton.setOnClickListener(this);//获取验证码
        binding.loginButton.setOnClickListener(this);//登陆
        binding.passLoginText.setOnClickListener(this);//密码登录
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Opened with "exit" when the session has ended: the screens left behind this one close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra("exit", false)) {
            // getIntent returns the same Intent on every resume, so removing the extra makes the
            // LogoutEvent post only once per launch.
            getIntent().removeExtra("exit");
            EventBus.getDefault().post(new LogoutEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot touch the binding after destruction.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View view) {

        // Read for every click. On this screen codeEdit holds the SMS code, which is why it is
        // checked with isValidCode.
        String account = binding.accountEdit.getText().toString();
        String code = binding.codeEdit.getText().toString();

        switch (view.getId()) {
            case R.id.identifying:
                // Reads the same field as account above.
                String num = binding.accountEdit.getText().toString();
                if (!InputValidator.isValidPhone(context, num)) {
                    return;
                }
                sendCode(num);
                // Here the request goes out before the countdown starts; the countdown then keeps
                // the button disabled for a minute regardless of the reply.
                countDownTimer.start();
                break;
            case R.id.bt_login:

                if (!InputValidator.isValidPhone(context, account)) {
                    return;
                }
                if (!InputValidator.isValidCode(context, code)) {
                    return;
                }
                // Only values accepted by both InputValidator checks reach the server.
                login(account, code);
                break;
            case R.id.pass_login://密码登陆
                startActivity(new Intent(this, AccountLoginActivity.class));
                break;
        }
    }

    /**
     * Same countdown as the reset screen, 60 seconds with one-second ticks: with 12900 ms left the
     * button reads "12秒".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override

        public void onTick(long millisUntilFinished) {

            binding.identifyingButton.setEnabled(false);
            binding.identifyingButton.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            binding.identifyingButton.setEnabled(true);
            binding.identifyingButton.setText("重新发送");
            countDownTimer.cancel();
        }
    };


    private void sendCode(String num) {
        presenter.sendCode(num, "1", new LoginPresenter.CodeListener() {
            @Override
            public void onSuccess(String s) {
                // The result text is toasted before the code is looked at, so errors and successes
                // alike appear as a toast.
                Result result = JsonUtil.fromJson(s, Result.class);
                ToastUtil.show(context, result.getResult());
                if (result.getCode() == 200) {


                }
            }

            @Override
            public void onError(String s) {
                Log.e(tag, s);
                ToastUtil.show(context, s);
            }
        });
    }

    /**
     * Sends phone number and SMS code to the presenter's code-login call and handles the
     * StudentResult reply.
     */
    private void login(String account, String code) {
        presenter.loginWithCode(account, code, new LoginPresenter.LoginListener() {
            @Override
            public void onSuccess(String s) {
                StudentResult result = JsonUtil.fromJson(s, StudentResult.class);

                if (result.getCode() == 200) {
                    // On this screen the success toast comes before the token is stored, whereas
                    // the password screen stores first.
                    ToastUtil.show(context, result.getRes().getMessage());

                    String token = result.getRes().getStudent().getToken();

                    try {
                        // Decryption and every prefs write sit in one try block; a failure skips
                        // the remaining keys, but the navigation below still runs.
                        String decodeToken = CryptoUtil.decrypt(token, "TOKEN_KEY_16BYTE");

                        prefs.put("id", result.getRes().getStudent().getUid());
                        // [||] matches one '|' character, so the stored token is the part before
                        // the first pipe; for example "abc|42" gives "abc".
                        prefs.put("token", decodeToken.split("[||]")[0]);
                        prefs.put("name", result.getRes().getStudent().getUsername());
                        prefs.put("ename", result.getRes().getStudent().getEnglishName());
                        prefs.put("avatar", result.getRes().getStudent().getAvatar());//头像
                        prefs.put("school", result.getRes().getStudent().getSchool());//学校

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(tag, e.toString());
                    }

                    StudentVm student = new StudentVm(result.getRes().getStudent());

                    if (result.getCode() == 200) {

                        // A username of "0" goes to PersonActivity with the student as the "user"
                        // extra; any other name is saved via UserStore and MainActivity opens.
                        if (result.getRes().getStudent().getUsername().equals("0")) {
                            Intent intent = new Intent(LoginActivity.this, PersonActivity.class);
                            intent.putExtra("user", student);
                            startActivity(intent);
                        } else {
                            UserStore.saveStudent(context, student);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                    }


                } else {
                    // Failure text is read from the top level of the reply, not from res.
                    ToastUtil.show(context, result.getMessage());
                }


            }

            @Override
            public void onError(String s) {
                // Unlike the error handler in sendCode, this one shows the message without logging
                // it.
                ToastUtil.show(context, s);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.account_login_activity;
    }
}
