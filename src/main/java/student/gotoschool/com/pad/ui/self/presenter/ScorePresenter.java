/*
 * Loads answer results for a paper. requestTaskTest fetches the overall answer details, and
 * requestClickRead fetches the details for one question. Both call PaperApi on an io thread,
 * switch to the main thread, parse the string body into their own result type, and dispatch by the
 * code field into a ScoreCallback. Both report problems through the same onError and onFailure
 * methods. A caller that runs both requests on one callback therefore cannot tell from these calls
 * which request failed.
 */
package student.gotoschool.com.pad.ui.self.presenter;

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
import student.gotoschool.com.pad.api.result.ClickReadQuestResult;
import student.gotoschool.com.pad.api.result.TaskTestRequestResult;
import student.gotoschool.com.pad.api.service.PaperApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class ScorePresenter extends LifecycleBinder<ActivityEvent> {
    /**
     * Needed only to look up the localized no-network string in the error consumers.
     */
    private Context context;
    private String TAG = "ScorePresenter";

    public ScorePresenter(Context context, LifecycleProvider<ActivityEvent> lifecycleHandler) {
        super(lifecycleHandler);
        this.context = context;
    }

    /**
     * Passes id and paperId to getAnswerDetails. A 200 body, parsed as TaskTestRequestResult, goes
     * to onTaskTestLoaded. The Disposable from subscribe is discarded, which is why the
     * CheckResult lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    public void requestTaskTest(String id, String paperId, ScoreCallback callback) {
        Log.e(TAG, id + ";" + paperId);
        // Both subscribing and unsubscribing happen on io, so neither the request nor its teardown
        // runs on the main thread. The DESTROY binding is applied before observeOn. Results are
        // delivered on the main thread, so the callback may touch views directly.
        RetrofitClient.getService(PaperApi.class)
                .getAnswerDetails(id, paperId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final TaskTestRequestResult testRequestResult = JsonUtil.fromJson(s, TaskTestRequestResult.class);
                        // Dispatch by code: 200 goes to the success method, 401 to onError(401,
                        // message), and anything else, e.g. 404, to onFailure(message).
                        if (testRequestResult.getCode() == 200) {
                            callback.onTaskTestLoaded(testRequestResult);
                        } else {
                            if (testRequestResult.getCode() == 401) {
                                callback.onError(401, testRequestResult.getMessage());
                            } else {
                                callback.onFailure(testRequestResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // This consumer also receives exceptions thrown by the success consumer above,
                    // such as JSON parsing errors, because RxJava forwards them to onError. Those
                    // errors therefore surface as the no-network message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Same pipeline as requestTaskTest, but questionId is sent as a third argument to
     * getAnswerListenDetails. Only id and paperId are written to the log.
     */
    @SuppressLint("CheckResult")
    public void requestClickRead(String id, String paperId, String questionId, ScoreCallback callback) {
        Log.e(TAG, id + ";" + paperId);
        RetrofitClient.getService(PaperApi.class)
                .getAnswerListenDetails(id, paperId, questionId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final ClickReadQuestResult clickReadQuestResult = JsonUtil.fromJson(s, ClickReadQuestResult.class);
                        // A 200 body, parsed as ClickReadQuestResult, is delivered through
                        // onClickReadLoaded rather than onTaskTestLoaded.
                        if (clickReadQuestResult.getCode() == 200) {
                            callback.onClickReadLoaded(clickReadQuestResult);
                        } else {
                            if (clickReadQuestResult.getCode() == 401) {
                                callback.onError(401, clickReadQuestResult.getMessage());
                            } else {
                                callback.onFailure(clickReadQuestResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Every method runs on the main thread. onError receives only code 401 from this presenter.
     * onFailure receives either the server's message or the localized no-network string.
     */
    public interface ScoreCallback {

        public void onClickReadLoaded(ClickReadQuestResult result);

        public void onTaskTestLoaded(TaskTestRequestResult result);

        public void onError(int code, String msg);

        public void onFailure(String msg);
    }


}
