/*
 * Sends a join request with a token and a code through ClassApi and forwards the outcome to
 * PasswordCallback. The request runs on an IO thread, is bound to the activity's DESTROY event and
 * reports back on the main thread.
 */
package student.gotoschool.com.pad.ui.mine.presenter;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.service.ClassApi;

public class ModifyPasswordPresenter extends LifecycleBinder<ActivityEvent> {

    public ModifyPasswordPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Sends token and code and hands the raw response text to the callback unchanged. No result
     * code is checked here, so the caller decides what counts as success.
     */
    @SuppressLint("CheckResult")
    public void joinClass(String token, String code, PasswordCallback callback) {
        RetrofitClient
                .getService(ClassApi.class)
                .joinClass(token,code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // An exception thrown by onSuccess is routed by RxJava to the error
                        // consumer below, so a request can end in onError after onSuccess has
                        // already run.
                        callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures pass the throwable's message, which may be null, so onError
                        // must cope with a null string.
                        callback.onError(throwable.getMessage());
                    }
                });
    }

    public interface PasswordCallback {
        /**
         * message is the whole response body, not a field taken from it.
         */
        void onSuccess(String message);
        void onError(String message);
    }

}
