/*
 * Sends profile edits and avatar uploads for the signed-in user and reports results on the main
 * thread, bound to the owning activity's DESTROY event. The two calls report differently. A
 * profile update passes the raw response body to onResponse and leaves parsing to the caller. An
 * avatar upload is parsed here and split by its code field into onSuccess with the parsed result
 * or onError with the server's message. Network failures on either call reach onError as the
 * localized no-network text.
 */
package student.gotoschool.com.pad.ui.account.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.service.UserInfoApi;
import student.gotoschool.com.pad.api.result.UserInfoQuestResult;
import student.gotoschool.com.pad.util.JsonUtil;

public class UserInfoPresenter extends LifecycleBinder<ActivityEvent> {
    /**
     * Held only to look up the no-network string resource.
     */
    private Context context;

    public UserInfoPresenter(Context context, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public void updateUserInfo(String token, String username, String englishName, String sex, String birthday, final UserInfoListener listener) {
        // All profile fields are sent together with the token, and the reply is not checked here.
        RetrofitClient.getService(UserInfoApi.class).updateProfile(token, username, englishName, sex, birthday)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        listener.onResponse(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void uploadAvatar(String token, MultipartBody.Part part, final UserInfoListener listener) {
        RetrofitClient.getService(UserInfoApi.class).updateAvatar(token, part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Any exception thrown while parsing or reading the result in this
                        // consumer is passed by RxJava to the error consumer below, so it surfaces
                        // as the no-network text.
                        UserInfoQuestResult result = JsonUtil.fromJson(s, UserInfoQuestResult.class);

                        // 200 counts as success; any other code shows the server-supplied message
                        // instead.
                        if (result.getCode() == 200) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * onResponse serves updateUserInfo only; onSuccess and onError carry the avatar-upload
     * outcome, and onError also carries network failures from both calls.
     */
    public interface UserInfoListener {
        void onResponse(String s);

        void onSuccess(UserInfoQuestResult result);

        void onError(String s);
    }
}
