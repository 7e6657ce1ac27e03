/*
 * First step of password reset. The user enters a phone number, requests an SMS code and types it;
 * the screen then hands both to ResetPassActivity as the extras "num" and "yzm" without checking
 * the code with the server. Requesting a code starts a 60-second countdown that disables the
 * request button and shows the seconds remaining, then re-enables it with resend text.
 * InputValidator checks the number and code before any request or navigation, and the timer is
 * cancelled on destroy.
 */
package student.gotoschool.com.pad.ui.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.AccountForgetActivityBinding;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.ui.account.presenter.LoginPresenter;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.InputValidator;
import student.gotoschool.com.pad.util.ToastUtil;

/**
 * 重置密码
 */

public class ForgetActivity extends BaseActivity<AccountForgetActivityBinding> implements View.OnClickListener {

    private AccountForgetActivityBinding binding;

    private String tag = "ForgetActivity";

    private Context context;

    private LoginPresenter presenter;


    @Override
    public void init() {
        binding = getBinding();

        context = this;

        // This activity serves as both context and lifecycle provider, so the SMS request is
        // dropped when the screen is destroyed.
        presenter = new LoginPresenter(this, this);

        binding.getCode.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.identifying:
                String num = binding.etAccount.getText().toString();
                if (!InputValidator.isValidPhone(context, num)) {
                    return;
                }

                // The countdown starts before the request is sent and is not reset if the request
                // fails, so the button stays disabled for the full minute either way.
                countDownTimer.start();
                sendCode(num);

                break;
            case R.id.bt_reset:
                String account = binding.etAccount.getText().toString();
                String yzm = binding.etCode.getText().toString();

                if (!InputValidator.isValidPhone(context, account)) {
                    return;
                }

                if (!InputValidator.isValidCode(context, yzm)) {
                    return;
                }

                Intent intent = new Intent(this, ResetPassActivity.class);
                // The code is forwarded unverified; nothing on this screen confirms it with the
                // server.
                intent.putExtra("num", account);
                intent.putExtra("yzm", yzm);
                startActivity(intent);
                break;
        }
    }

    private void sendCode(String num) {
        // This screen passes type "2"; the code-login screen passes "1" for the same call.
        presenter.sendCode(num, "2", new LoginPresenter.CodeListener() {
            @Override
            public void onSuccess(String s) {
                Result result = JsonUtil.fromJson(s, Result.class);

                if (result.getCode() == 200) {

                }
                // The server's result text is shown whatever the code, so success and failure both
                // appear only as a toast.
                ToastUtil.show(context, result.getResult());
            }

            @Override
            public void onError(String s) {
                Log.e(tag, s);
                ToastUtil.show(context, s);
            }
        });
    }


    /**
     * Runs for 60000 ms with a tick every 1000 ms; a tick at 45300 ms remaining shows "45秒"
     * because the integer division truncates.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override

        public void onTick(long millisUntilFinished) {

            binding.getCode.setEnabled(false);
            binding.getCode.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            binding.getCode.setEnabled(true);
            binding.getCode.setText("重新发送");
            countDownTimer.cancel();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.account_forget_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the binding after the activity is gone.
        countDownTimer.cancel();
    }
}
