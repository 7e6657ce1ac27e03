/*
 * Reads and edits the profile of the user identified by a token. getPersonInfo fetches the full
 * profile through UserApi and reports it through onPersonInfo; the modify methods and uploadAvatar
 * each send one field to UserInfoApi and report the parsed reply through onUserInfo. All share one
 * dispatch rule: 200 is success, 401 goes to onUnauthorized, other codes go to onError with the
 * server message, and transport failures go to onError with the module_no_network string. The
 * username change is the only one that alters the code before reporting it.
 */
package student.gotoschool.com.pad.ui.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.api.result.UserInfoQuestResult;
import student.gotoschool.com.pad.api.service.UserApi;
import student.gotoschool.com.pad.api.service.UserInfoApi;
import student.gotoschool.com.pad.util.JsonUtil;

/**
 * Every request in this presenter runs on Schedulers.io(), ends at ActivityEvent.DESTROY and
 * delivers on the main thread. Callbacks can therefore touch views directly.
 */
public class PersonInfoPresenter extends LifecycleBinder<ActivityEvent> {

    private String logTag = "PersonInfoPresenter";
    /**
     * Used only to read the module_no_network string for failure messages.
     */
    private Context context;

    public PersonInfoPresenter(Context context, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.context = context;
    }

    /**
     * Each call starts its own request and does not cancel an earlier one that is still running.
     */
    @SuppressLint("CheckResult")
    public void getPersonInfo(String token, final PersonInfoCallback callback) {

        Log.e(logTag, "getPersonInfo");
        //获取用户信息
        RetrofitClient
                .getService(UserApi.class)
                .getUserInfo(token)
                //后台任务 请求数据
                .subscribeOn(Schedulers.io())
                //取消后台任务
                .unsubscribeOn(Schedulers.io())
                //事件绑定在activity生命周期 销毁时取消 防止内存泄露
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                //前台可见回调
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        //result-->json
                        //获取个人信息 回调参数
                        Log.e(logTag, result);
                        // Parsing runs on the main thread because observeOn comes before
                        // subscribe. The reply is parsed as PersonInfoQuestResult, the same type
                        // MineFragmentPresenter uses for this endpoint, while the edit methods
                        // below parse UserInfoQuestResult.
                        PersonInfoQuestResult resultBean = JsonUtil.fromJson(result, PersonInfoQuestResult.class);
                        if (resultBean.getCode() == 200) {
                            callback.onPersonInfo(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            // The literal 401 is passed rather than the parsed code, though the
                            // two are equal on this branch.
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure thrown while parsing or inside onPersonInfo also lands here,
                        // because RxJava routes exceptions from the success consumer to this
                        // consumer; the caller then sees the no-network text even when the network
                        // was fine.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * value is sent as given, with no trimming or empty check here, so an empty name reaches the
     * server.
     */
    @SuppressLint("CheckResult")
    public void modifyUserName(String token, String value, final PersonInfoCallback callback) {
        RetrofitClient
                .getService(UserInfoApi.class)
                .updateUsername(token, value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The tag suffix separates these log lines from the other requests, which
                        // all log under the plain tag.
                        Log.e(logTag + "modUserName", result);
                        UserInfoQuestResult resultBean = JsonUtil.fromJson(result, UserInfoQuestResult.class);
                        if (resultBean.getCode() == 200) {//操作成功
                            // onUserInfo is shared by the username, email, birthday, address and
                            // avatar requests. Rewriting 200 to 201 is the only mark that this result
                            // came from a username change. A receiver that treats only 200 as
                            // success will not count this one.
                            resultBean.setCode(201);
                            callback.onUserInfo(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(logTag, String.valueOf(throwable.getMessage()));
                        // String.valueOf turns a missing message into the text null for the log;
                        // the caller still gets the fixed no-network string, not the cause.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Same flow as modifyUserName, but the code is left at 200, so English name, birthday, sex and
     * avatar results look alike to onUserInfo apart from their content.
     */
    @SuppressLint("CheckResult")
    public void modifyEnglishName(String token, String value, final PersonInfoCallback callback) {
        RetrofitClient
                .getService(UserInfoApi.class)
                .updateEnglishName(token, value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.e(logTag, result);
                        UserInfoQuestResult resultBean = JsonUtil.fromJson(result, UserInfoQuestResult.class);
                        if (resultBean.getCode() == 200) {//操作成功
                            callback.onUserInfo(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(logTag, String.valueOf(throwable.getMessage()));
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * value is passed through as a string; this method does not check its format.
     */
    @SuppressLint("CheckResult")
    public void modifyBirthday(String token, String value, final PersonInfoCallback callback) {
        RetrofitClient
                .getService(UserInfoApi.class)
                .updateBirthday(token, value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.e(logTag, result);
                        UserInfoQuestResult resultBean = JsonUtil.fromJson(result, UserInfoQuestResult.class);
                        // Logs the parsed object as well; what toString prints depends on
                        // UserInfoQuestResult.
                        Log.e(logTag, resultBean.toString());
                        if (resultBean.getCode() == 200) {//操作成功
                            callback.onUserInfo(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(logTag, String.valueOf(throwable.getMessage()));
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * The value string is sent unchanged; which values are accepted is left to the server.
     */
    @SuppressLint("CheckResult")
    public void modifySex(String token, String value, final PersonInfoCallback callback) {
        RetrofitClient
                .getService(UserInfoApi.class)
                .updateSex(token, value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.e(logTag, result);
                        UserInfoQuestResult resultBean = JsonUtil.fromJson(result, UserInfoQuestResult.class);
                        if (resultBean.getCode() == 200) {//操作成功
                            callback.onUserInfo(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(logTag, String.valueOf(throwable.getMessage()));
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * part must already be a built multipart part; it is handed to updateAvatar unchanged.
     */
    @SuppressLint("CheckResult")
    public void uploadAvatar(String token, MultipartBody.Part part, final PersonInfoCallback callback) {
        RetrofitClient
                .getService(UserInfoApi.class)
                .updateAvatar(token, part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        UserInfoQuestResult resultBean = JsonUtil.fromJson(result, UserInfoQuestResult.class);
                        if (resultBean.getCode() == 200) {//操作成功
                            callback.onUserInfo(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                        // The raw reply is logged only after the callback has run, so if parsing
                        // or the callback throws, this line is skipped.
                        Log.e(logTag, result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the other edit methods, the failure is not logged before the
                        // no-network message is reported.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Every method of this presenter reports through this one interface, so a receiver learns
     * which request finished only from which method is called and, for onUserInfo, from the code
     * and content.
     */
    public interface PersonInfoCallback {

        void onPersonInfo(PersonInfoQuestResult result);

        void onUserInfo(UserInfoQuestResult result);

        /**
         * code is always 401 when called from this presenter; message is the server's text.
         */
        void onUnauthorized(int code, String message);

        /**
         * message is either the server's text for an unrecognised code or the module_no_network
         * string for a failure.
         */
        void onError(String message);

    }

}
