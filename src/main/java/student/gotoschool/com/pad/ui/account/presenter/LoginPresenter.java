/*
 * Wraps the account endpoints used by the login, SMS-code, password-reset and password-change
 * screens. Each public method builds a Retrofit call through RetrofitClient, runs it off the main
 * thread, and reports back through a listener on the main thread. On success the listener gets the
 * raw response body unparsed, so each caller decodes its own JSON. Any failure, whatever its
 * cause, is reported as the same localized no-network message read from context. The lifecycle
 * provider goes to LifecycleBinder so pending calls stop when the owning activity is destroyed.
 */
package student.gotoschool.com.pad.ui.account.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.service.AccountApi;
import student.gotoschool.com.pad.api.service.UserApi;

/**
 * Each request subscribes on Schedulers.io(), delivers on the main thread and is tied to the
 * activity's DESTROY event through bindToLifecycle.
 */
public class LoginPresenter extends LifecycleBinder<ActivityEvent> {
    private final String TAG = "LoginPresenter";
    /**
     * Used only to resolve the no-network string resource in the error consumers.
     */
    private Context context;

    public LoginPresenter(Context context, LifecycleProvider<ActivityEvent> provider) {
        super(provider);

        this.context = context;
    }

    /**
     * The returned Disposable is discarded, hence the suppression; teardown relies on the DESTROY
     * binding rather than on the caller disposing.
     */
    @SuppressLint("CheckResult")
    public void sendCode(String num, String type, final CodeListener listener) {
        // Requests an SMS code for num; type is passed through untouched and chosen by callers
        // (the code-login screen sends "1", the reset screen "2").
        RetrofitClient.getService(AccountApi.class).sendSms(num, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        listener.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is dropped, so the listener cannot tell a timeout from a
                        // server or parse error.
                        listener.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loginWithPassword(String account, String password, final LoginListener listener) {
        // Unlike the other methods, this one obtains the service with an extra false argument to
        // getService.
        RetrofitClient.getService(AccountApi.class, false).login(account, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        listener.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                        listener.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Code login goes through the register endpoint with the phone number and SMS code; the caller
     * parses the reply as a StudentResult.
     */
    @SuppressLint("CheckResult")
    public void loginWithCode(String num, String yzm, final LoginListener listener) {
        RetrofitClient.getService(AccountApi.class).register(num, yzm)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        listener.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void resetPassword(String num, String pass, String yzm, final LoginListener listener) {
        // Sends the phone number, new password and SMS code in one request; success still carries
        // the raw body, so the caller must inspect its code field.
        RetrofitClient.getService(AccountApi.class).resetPassword(num, pass, yzm)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        listener.onSuccess(s);
                        Log.e(TAG, s);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // String.valueOf turns a null throwable message into the text "null"
                        // before logging.
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                        listener.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void editPassword(String token, String pass, final LoginListener listener) {
        // token is passed twice, as both of the first two arguments of editPassword.
        RetrofitClient.getService(UserApi.class).editPassword(token, token, pass)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        listener.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Shared callback for the login, reset and edit calls: onSuccess receives the unparsed
     * response body, onError a display-ready message.
     */
    public interface LoginListener {
        void onSuccess(String s);

        void onError(String s);
    }

    /**
     * Callback for sendCode with the same contract: raw body on success, localized no-network text
     * on failure.
     */
    public interface CodeListener {
        void onSuccess(String s);

        void onError(String s);
    }
}
