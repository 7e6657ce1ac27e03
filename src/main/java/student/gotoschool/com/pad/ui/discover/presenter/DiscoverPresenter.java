/*
 * Loads the discover page's notices and paged news for a fragment. Each method requests
 * DiscoverApi on an io thread, parses the JSON on the main thread and picks a DiscoverCallback
 * method by the code. 200 hands over the parsed result, and 401 goes to onCodeError for both.
 * Other codes and failed requests go to onError for notices, and to onNewsError with the mode for
 * news. Requests are bound to the fragment's DESTROY event.
 */
package student.gotoschool.com.pad.ui.discover.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.NewsRequestResult;
import student.gotoschool.com.pad.api.result.NoticeResult;
import student.gotoschool.com.pad.api.service.DiscoverApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class DiscoverPresenter extends LifecycleBinder<FragmentEvent> {
    private Context context;
    private String TAG = "DiscoverPresenter";

    public DiscoverPresenter(Context context, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.context = context;
    }

    /**
     * The userId goes as getNotices' only argument. For 401 and other codes the text comes from
     * the result's getResult, whereas loadNews uses getMessage.
     */
    @SuppressLint("CheckResult")
    public void loadNotices(String userId, final DiscoverCallback callback) {
        RetrofitClient.getService(DiscoverApi.class)
                .getNotices(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(FragmentEvent.DESTROY))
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
                        // Notice failures share onError with non-200 answers, so the screen
                        // receives both the same way.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * mode is handed back unchanged with the answer, so the caller knows what it asked for.
     */
    @SuppressLint("CheckResult")
    public void loadNews(int page, final DiscoverCallback callback, final int mode) {
        // page is handed to getNews unchanged; this method keeps no page count, so the caller
        // tracks which page comes next.
        RetrofitClient.getService(DiscoverApi.class)
                .getNews(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        NewsRequestResult result = JsonUtil.fromJson(s, NewsRequestResult.class);
                        if (result.getCode() == 200) {
                            callback.onNewsLoaded(result, mode);
                        } else if (result.getCode() == 401) {
                            // onCodeError carries no mode, so a 401 on news reaches the same
                            // method as a 401 on notices.
                            callback.onCodeError(401, result.getMessage());
                        } else {
                            callback.onNewsError(result.getMessage(), mode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures keep the mode too, so news errors of either kind arrive
                        // only through onNewsError.
                        callback.onNewsError(context.getString(R.string.module_no_network), mode);
                    }
                });
    }

    /**
     * Notices use onNoticesLoaded and onError, news uses onNewsLoaded and onNewsError, and
     * onCodeError serves both.
     */
    public interface DiscoverCallback {
        void onNoticesLoaded(NoticeResult result);

        void onNewsLoaded(NewsRequestResult result, int mode);

        void onError(String error);

        void onCodeError(int code, String error);

        void onNewsError(String msg, int mode);
    }
}
