/*
 * Queries the server's update check and reports online time, both for an activity. checkUpdate
 * calls checkUpdate with the fixed label "Pad" and no token, parses the reply as UpdataResult and
 * dispatches on its code like the other presenters; reportOnlineTime sends a token and id and only
 * logs the reply. Both requests run on an IO thread, are bound to the activity's DESTROY event and
 * are observed on the main thread.
 */
package student.gotoschool.com.pad.ui.mine.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.UpdataResult;
import student.gotoschool.com.pad.api.service.AccountApi;
import student.gotoschool.com.pad.api.service.UserApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class UpdatePresenter extends LifecycleBinder<ActivityEvent> {

    private String logTag = "UpdataPresenter";

    public UpdatePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    @SuppressLint("CheckResult")
    public void checkUpdate(final UpdateCallback callback) {
        RetrofitClient
                .getService(UserApi.class)
                .checkUpdate("Pad")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.e(logTag, result);
                        // Parsing runs on the main thread; an exception from it or from the
                        // callbacks is routed by RxJava to the error consumer below.
                        UpdataResult resultBean = JsonUtil.fromJson(result, UpdataResult.class);
                        if (resultBean.getCode() == 200) {//操作成功
                            callback.onSuccess(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The caller gets the raw throwable message, which may be null, instead of
                        // the fixed network text that PersonInfoPresenter and TabFragmentPresenter
                        // use.
                        callback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Reports token and id to reportOnlineTime without waiting for the outcome. Both success and
     * failure are only logged, and no caller is told. The stream ends at ActivityEvent.DESTROY, so
     * a report started just before the activity is destroyed may never finish.
     */
    public void reportOnlineTime(String token, String id) {
        Log.e(logTag, token + ":" + id);
        RetrofitClient
                .getService(AccountApi.class)
                .reportOnlineTime(token, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The reply is logged but not parsed, so its code is never checked.
                        Log.e(logTag, result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(logTag, String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Used only by checkUpdate; reportOnlineTime takes no callback.
     */
    public interface UpdateCallback {
        void onSuccess(UpdataResult resultBean);
        void onUnauthorized(int code, String message);
        void onError(String msg);
    }

}
