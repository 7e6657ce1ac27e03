/*
 * Lets the user join a class by typing a class code. The add button sends the trimmed code and the
 * stored token through ModifyPasswordPresenter.joinClass, and the reply string is parsed into a
 * Result. Code 200 posts an InfoRefreshEvent, so the profile screen reloads, and closes this
 * screen. Code 401 logs the user out and opens the login screen, and other codes only show the
 * server message.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.binding.MineAddClassActivityBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.mine.presenter.ModifyPasswordPresenter;
import student.gotoschool.com.pad.ui.mine.profile.InfoRefreshEvent;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

public class AddClassActivity extends BaseActivity<MineAddClassActivityBinding> {

    private MineAddClassActivityBinding binding;
    private Context context;
    private ModifyPasswordPresenter presenter;
    private String token;
    private static final String TAG = "AddClassActivity";

    @Override
    public int getLayoutId() {
        return R.layout.mine_add_class_activity;
    }

    @Override
    public void init() {
        binding = getBinding();
        context=this;
        // The stored login token is what this screen sends as the token.
        token = UserUtil.getToken(context);
        presenter = new ModifyPasswordPresenter(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddClassActivity.this.finish();
            }
        });
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses the trimmed text, so input of only spaces is refused too.
                if (binding.numberInput.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(context,"请输入班级码！");
                }else{
                    // The code is trimmed again here, so surrounding spaces never reach the
                    // server.
                    submitClassCode(binding.numberInput.getText().toString().trim());
                }
            }
        });
    }

    private void submitClassCode(String code) {
        presenter.joinClass(token, code, new ModifyPasswordPresenter.PasswordCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                Result resultBean = JsonUtil.fromJson(result, Result.class);
                // The server message is toasted for every code; on 401 it is shown a second time
                // below.
                ToastUtil.showToast(context,resultBean.getResult());
                if (resultBean.getCode()==200){
                    InfoRefreshEvent event = new InfoRefreshEvent();
                    event.setSuccess(true);
                    // showMessage is true, so PersonInfoActivity.refresh toasts this same message
                    // again before reloading.
                    event.setShowMessage(true);
                    event.setMessage(resultBean.getResult());
                    EventBus.getDefault().post(event);
                    // Closing only on success keeps the typed code on screen for another try after
                    // any other code.
                    AddClassActivity.this.finish();
                }else if (resultBean.getCode()==401){
                    ToastUtil.showToast(AddClassActivity.this, resultBean.getResult());
                    LogoutEvent event = new LogoutEvent();
                    // The logout event asks subscribers to show no message; the server text was
                    // already toasted above.
                    event.setShowMessage(false);
                    event.setSuccess(true);
                    EventBus.getDefault().post(event);
                    // Clears token, id and avatar by writing empty strings, the same steps
                    // PersonInfoActivity.onUnauthorized takes.
                    SharedPrefs sharedPrefs = new SharedPrefs(AddClassActivity.this);
                    sharedPrefs.put("token", "");
                    sharedPrefs.put("id", "");
                    sharedPrefs.put("avatar", "");
                    Intent intent = new Intent(AddClassActivity.this, LoginActivity.class);
                    intent.putExtra("exit", true);
                    startActivity(intent);
                    AddClassActivity.this.finish();
                }
            }

            @Override
            public void onError(String message) {
                // String.valueOf logs a null message as the text "null".
                Log.e(TAG, String.valueOf(message));
              // Any failure shows the generic no-network string; the presenter's message goes only
              // to the log.
              ToastUtil.showToast(context,getString(R.string.module_no_network));
            }
        });
    }
}
