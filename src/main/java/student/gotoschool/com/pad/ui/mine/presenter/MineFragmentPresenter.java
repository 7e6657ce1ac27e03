/*
 * Loads the profile of the user identified by a token for a fragment and sorts the reply into
 * success, unauthorized or error callbacks. fetchPersonInfo requests getUserInfo on an IO thread,
 * binds the stream to the fragment's DESTROY event and parses the JSON reply on the main thread. A
 * code of 200 goes to onSuccess, 401 goes to onUnauthorized, and every other code, as well as any
 * thrown error, goes to onError.
 */
package student.gotoschool.com.pad.ui.mine.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.api.service.UserApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class MineFragmentPresenter extends LifecycleBinder<FragmentEvent>{

    private String logTag = "MineFragmentPresenter";

    public MineFragmentPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    @SuppressLint("CheckResult")
    public void fetchPersonInfo(String token, final MineFragmentCallback callback) {
        RetrofitClient
                .getService(UserApi.class)
                .getUserInfo(token)
                //后台任务 请求数据
                .subscribeOn(Schedulers.io())
                //取消后台任务
                .unsubscribeOn(Schedulers.io())
                //事件绑定在fragment生命周期 销毁时取消 防止内存泄露
                .compose(super.bindToLifecycle(FragmentEvent.DESTROY))
                //前台可见回调
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        //result-->json
                        Log.e(logTag, result);
                        // If parsing throws, or yields null so that getCode throws, RxJava hands
                        // that exception to the error consumer below, and the caller gets onError
                        // with the exception's message.
                        PersonInfoQuestResult resultBean = JsonUtil.fromJson(result, PersonInfoQuestResult.class);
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
                        Log.e(logTag, String.valueOf(throwable.getMessage()));
                        // getMessage may return null, so onError can receive null; the log line
                        // above wraps it with String.valueOf but this call does not.
                        callback.onError(throwable.getMessage());
                    }
                });

    }

    public interface MineFragmentCallback {

        void onSuccess(PersonInfoQuestResult result);

        /**
         * code is always 401 when called from this presenter.
         */
        void onUnauthorized(int code, String message);

        void onError(String msg);

    }

}
