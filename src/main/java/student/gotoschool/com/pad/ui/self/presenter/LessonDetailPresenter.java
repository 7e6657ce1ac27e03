/*
 * Fetches one book lesson's details for a student and hands the parsed result to a callback
 * supplied by the caller. requestBookLesson runs the StudyApi call on an io thread and delivers
 * the result on the Android main thread. It then sorts the response by its code field into
 * onSuccess, onError or onFailure. Transport errors become a localized no-network message. The
 * presenter keeps no per-request state, so each call builds its own independent stream.
 */
package student.gotoschool.com.pad.ui.self.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.BookLessonQuestResult;
import student.gotoschool.com.pad.api.service.StudyApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class LessonDetailPresenter extends LifecycleBinder<ActivityEvent> {
    /**
     * Used only to resolve the no-network string resource when a request fails.
     */
    private Context context;
    private String TAG = "LessonDetailPresenter";

    public LessonDetailPresenter(Context context, LifecycleProvider<ActivityEvent> lifecycleHandler) {
        super(lifecycleHandler);
        this.context = context;
    }

    /**
     * Sends both ids to getBookInfo and parses the string body as a BookLessonQuestResult. The
     * Disposable returned by subscribe is dropped, hence the CheckResult suppression, so the only
     * way the stream is cut short is through the DESTROY binding.
     */
    @SuppressLint("CheckResult")
    public void requestBookLesson(String studentNo, String bookLessonId, LessonDetailCallback callback) {
        Log.e(TAG, studentNo + ";" + bookLessonId);
        RetrofitClient.getService(StudyApi.class)
                .getBookInfo(studentNo,bookLessonId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG,s);
                        final BookLessonQuestResult bookLessonQuestResult = JsonUtil.fromJson(s, BookLessonQuestResult.class);
                        // A code of 200 means success and 401 is forwarded as a numeric error. Any
                        // other code, for example 500, goes to onFailure with the server's own
                        // message.
                        if (bookLessonQuestResult.getCode() == 200) {
                            callback.onSuccess(bookLessonQuestResult);
                        } else {
                            if (bookLessonQuestResult.getCode() == 401) {
                                callback.onError(401, bookLessonQuestResult.getMessage());
                            } else {
                                callback.onFailure(bookLessonQuestResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // RxJava also routes here any exception thrown inside the success consumer,
                    // such as a parse failure. Those cases are shown to the caller as the
                    // no-network text as well.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                        // String.valueOf turns a null message into the text "null", so the log
                        // call always gets a string.
                        Log.e(TAG,String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * All methods are called on the main thread. From this presenter, onError only ever receives
     * 401, and onFailure carries either the server message or the no-network text.
     */
    public interface LessonDetailCallback {

        public void onSuccess(BookLessonQuestResult result);
        public void onError(int code, String msg);

        public void onFailure(String msg);
    }


}
