/*
 * Loads a student's book list, a school's classes, and a school's books filtered by class. Each
 * uses a StudyApi call that runs on an io thread and delivers on the main thread, bound to the
 * activity's DESTROY event. Every response body is parsed with JsonUtil and sorted by code: 200
 * goes to the method's success callback, 401 to onError(401, message), and anything else to
 * onFailure with the server message. Transport errors produce the localized no-network string.
 * loadBookList and loadBookListFiltered both produce a BookListQuestResult, while loadClasses
 * produces a ClassQuestResult delivered to onClassLoaded.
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
import student.gotoschool.com.pad.api.result.BookListQuestResult;
import student.gotoschool.com.pad.api.result.ClassQuestResult;
import student.gotoschool.com.pad.api.service.StudyApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class SelfBookPresenter extends LifecycleBinder<ActivityEvent> {
    /**
     * Only used to resolve R.string.module_no_network when a request errors.
     */
    private Context context;
    private String TAG = "SelfBookPresenter";

    public SelfBookPresenter(Context context, LifecycleProvider<ActivityEvent> lifecycleHandler) {
        super(lifecycleHandler);
        this.context = context;
    }

    /**
     * Uses getBookList and parses the body as a BookListQuestResult. A
     * 200 response goes to onBookListLoaded.
     */
    @SuppressLint("CheckResult")
    public void loadBookList(String studentNo, SelfBookCallback callback) {
        // studentNo is the only request argument. Work runs on io, and the result is observed on
        // the main thread so the callback can update the UI.
        RetrofitClient.getService(StudyApi.class)
                .getBookList(studentNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The raw body is logged at error level before parsing, so a body that
                        // fails to parse still appears in the log.
                        Log.e(TAG, s);
                        final BookListQuestResult bookListQuestResult = JsonUtil.fromJson(s, BookListQuestResult.class);
                        // Dispatch by code. For example, 200 goes to onBookListLoaded, 401 to
                        // onError(401, message), and 403 to onFailure(message).
                        if (bookListQuestResult.getCode() == 200) {
                            callback.onBookListLoaded(bookListQuestResult);
                        } else {
                            if (bookListQuestResult.getCode() == 401) {
                                callback.onError(401, bookListQuestResult.getMessage());
                            } else {
                                callback.onFailure(bookListQuestResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // RxJava also delivers exceptions thrown by the success consumer here, such as
                    // a parse error, so those are reported as the no-network text.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Sends schoolId and token to getSchoolClass and parses the body as a ClassQuestResult. A 200
     * is reported through onClassLoaded. 401 and other codes follow the same split as the book
     * list requests.
     */
    @SuppressLint("CheckResult")
    public void loadClasses(String schoolId,String token, SelfBookCallback callback) {
        RetrofitClient.getService(StudyApi.class)
                .getSchoolClass(schoolId,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final ClassQuestResult result = JsonUtil.fromJson(s, ClassQuestResult.class);
                        // Only this request reaches onClassLoaded.
                        if (result.getCode() == 200) {
                            callback.onClassLoaded(result);
                        } else {
                            if (result.getCode() == 401) {
                                callback.onError(401, result.getMessage());
                            } else {
                                callback.onFailure(result.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors and exceptions from the success consumer both end up here as
                    // the localized no-network message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Success also goes to onBookListLoaded. If a caller runs this together with loadBookList,
     * both results arrive through the same method in whatever order they come back, and the caller
     * cannot tell which is which. classId is passed unchanged as the third argument to getClassBook.
     */
    @SuppressLint("CheckResult")
    public void loadBookListFiltered(String schoolId,String token,String classId, SelfBookCallback callback) {
        // classId is sent alongside schoolId and token. The body of this endpoint is parsed into
        // the same BookListQuestResult type that loadBookList uses.
        RetrofitClient.getService(StudyApi.class)
                .getClassBook(schoolId,token,classId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final BookListQuestResult bookListQuestResult = JsonUtil.fromJson(s, BookListQuestResult.class);
                        // Success here and success in loadBookList both end up in
                        // onBookListLoaded, so the callback must treat either result the same way.
                        if (bookListQuestResult.getCode() == 200) {
                            callback.onBookListLoaded(bookListQuestResult);
                        } else {
                            if (bookListQuestResult.getCode() == 401) {
                                callback.onError(401, bookListQuestResult.getMessage());
                            } else {
                                callback.onFailure(bookListQuestResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Reports the no-network string for any error on this stream, including parse
                    // failures raised in the success consumer.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }
    /**
     * Every call arrives on the main thread. onBookListLoaded can be fed by either loadBookList or
     * loadBookListFiltered, while onClassLoaded is fed only by loadClasses. onError only ever
     * receives 401 from this presenter.
     */
    public interface SelfBookCallback {

        public void onBookListLoaded(BookListQuestResult bookListQuestResult);

        public void onClassLoaded(ClassQuestResult classQuestResult);

        public void onError(int code, String msg);

        public void onFailure(String msg);

        public void onEmpty();
    }


}
