/*
 * Loads the notice history for an activity. The token goes to DiscoverApi.getNotices on an io
 * thread, and the answer is parsed on the main thread as a NoticeResult. It is sent to
 * onNoticesLoaded for 200, to onCodeError for 401 and to onError otherwise, with the result's
 * getResult text. A failed request gives onError the no-network string, and the request is bound
 * to the activity's DESTROY event.
 */
package student.gotoschool.com.pad.ui.discover.presenter;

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
import student.gotoschool.com.pad.api.result.NoticeResult;
import student.gotoschool.com.pad.api.service.DiscoverApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class HistoryNoticePresenter extends LifecycleBinder<ActivityEvent> {
    private Context context;
    private String TAG = "HistoryNoticePresenter";

    public HistoryNoticePresenter(Context context, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.context = context;
    }

    /**
     * Works like DiscoverPresenter.loadNotices but follows an activity's lifecycle. 401 is passed
     * as a literal, so onCodeError only ever receives 401 from here.
     */
    @SuppressLint("CheckResult")
    public void loadHistoryNotices(String token, final HistoryNoticeCallback callback) {
        RetrofitClient.getService(DiscoverApi.class)
                .getNotices(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        NoticeResult result = JsonUtil.fromJson(s, NoticeResult.class);
                        if (result.getCode() == 200) {
                            callback.onNoticesLoaded(result);
                        } else if (result.getCode() == 401) {
                            callback.onCodeError(401, result.getResult());
                        } else {
                            callback.onError(result.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also reached when parsing or the callback throws in the consumer above.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * 401 arrives apart from other errors, letting the implementer treat an expired session
     * differently.
     */
    public interface HistoryNoticeCallback {
        void onNoticesLoaded(NoticeResult noticeResult);

        void onError(String err);

        void onCodeError(int code, String err);
    }
}
