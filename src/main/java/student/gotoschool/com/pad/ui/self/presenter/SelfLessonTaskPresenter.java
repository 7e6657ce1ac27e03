/*
 * Backs a lesson task screen. It fetches task content in two ways, submits a finished attempt's
 * score, and uploads recorded audio. All of this goes through Retrofit services on an io thread,
 * with callbacks on the main thread and the stream bound to the activity's DESTROY event. Both
 * fetches parse into ClickReadQuestResult and treat a 200 with a null or empty list as a failure.
 * They differ for codes other than 200 and 401: requestLessonTask sends those to onFailure, while
 * requestTaskDetail sends them to onError with the real code. uploadVoice reports every failure
 * through onFailureWithCode with the code 1001.
 */
package student.gotoschool.com.pad.ui.self.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MultipartBody;

import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.ClickReadQuestResult;
import student.gotoschool.com.pad.api.result.ScoreResult;
import student.gotoschool.com.pad.api.result.VoiceResult;
import student.gotoschool.com.pad.api.service.PaperApi;
import student.gotoschool.com.pad.api.service.StudyApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class SelfLessonTaskPresenter extends LifecycleBinder<ActivityEvent> {
    /**
     * Resolves the no-network string in the error consumers of three of the four requests.
     * submitScore passes the throwable's own message instead.
     */
    private Context context;
    private String TAG = "SelfLessonTaskPresenter";

    /**
     * The raw LifecycleProvider goes to a binder typed for ActivityEvent, so the compiler does not
     * check the provider's event type.
     */
    public SelfLessonTaskPresenter(Context context, LifecycleProvider lifecycleHandler) {
        super(lifecycleHandler);
        this.context = context;
    }

    /**
     * Fetches task content by phaseId alone through getPaperListenDetails.
     */
    @SuppressLint("CheckResult")
    public void requestLessonTask(String phaseId, SelfLessonTaskCallback lessonTaskCallback) {
        Log.e(TAG, phaseId);
        RetrofitClient.getService(PaperApi.class)
                .getPaperListenDetails(phaseId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final ClickReadQuestResult clickReadQuestResult = JsonUtil.fromJson(s, ClickReadQuestResult.class);
                        if (clickReadQuestResult.getCode() == 200) {
                            // A 200 is not enough on its own; the result must also carry a
                            // non-empty list. The null check comes first so size() is never called
                            // on null. For example, code 200 with an empty list leads to
                            // onFailure(message).
                            if (clickReadQuestResult.getList() == null || clickReadQuestResult.getList().size() == 0) {
                                lessonTaskCallback.onFailure(clickReadQuestResult.getMessage());
                            } else {
                                lessonTaskCallback.onTaskLoaded(clickReadQuestResult);
                            }
                        } else {
                            // Here a 401 goes to onError, and every other non-200 code, e.g. 500,
                            // goes to onFailure.
                            if (clickReadQuestResult.getCode() == 401) {
                                lessonTaskCallback.onError(401, clickReadQuestResult.getMessage());
                            } else {
                                lessonTaskCallback.onFailure(clickReadQuestResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Also receives exceptions thrown in the success consumer, so a parse failure
                    // appears as the no-network string.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        lessonTaskCallback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Sends bookLessonId and phaseId to getStudyContent. Only phaseId is logged. The empty-list
     * rule matches requestLessonTask.
     */
    @SuppressLint("CheckResult")
    public void requestTaskDetail(String bookLessonId,String phaseId, SelfLessonTaskCallback lessonTaskCallback) {
        Log.e(TAG, phaseId);
        RetrofitClient.getService(PaperApi.class)
                .getStudyContent(bookLessonId,phaseId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final ClickReadQuestResult clickReadQuestResult = JsonUtil.fromJson(s, ClickReadQuestResult.class);
                        if (clickReadQuestResult.getCode() == 200) {
                            if (clickReadQuestResult.getList() == null || clickReadQuestResult.getList().size() == 0) {
                                lessonTaskCallback.onFailure(clickReadQuestResult.getMessage());
                            } else {
                                lessonTaskCallback.onTaskLoaded(clickReadQuestResult);
                            }
                        } else {
                            // Unlike the other methods, every non-200 code reaches onError with
                            // its actual value. For example, 500 gives onError(500, message) and
                            // 401 gives onError(401, message), so callbacks must not assume
                            // onError always means 401.
                            if (clickReadQuestResult.getCode() == 401) {
                                lessonTaskCallback.onError(401, clickReadQuestResult.getMessage());
                            } else {
                                lessonTaskCallback.onError(clickReadQuestResult.getCode(),clickReadQuestResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Transport errors and exceptions from the success consumer both become
                    // onFailure with the no-network text.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        lessonTaskCallback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Sends all five values unchanged as strings to saveListenQuestions, so any encoding of
     * seconds or answers is up to the caller. The body is parsed as a ScoreResult, and a 200 goes
     * to onScoreSubmitted.
     */
    public void submitScore(String studentNo, String taskId, String seconds, String answers,
                            String taskType, SelfLessonTaskCallback lessonTaskCallback) {
        RetrofitClient.getService(StudyApi.class)
                .saveListenQuestions(studentNo, taskId, seconds, answers, taskType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ScoreResult scoreResult = JsonUtil.fromJson(s, ScoreResult.class);

                        if (scoreResult.getCode() == 200) {
                            lessonTaskCallback.onScoreSubmitted(scoreResult);
                        } else {
                            if (scoreResult.getCode() == 401) {
                                lessonTaskCallback.onError(401, scoreResult.getMessage());
                            } else {
                                lessonTaskCallback.onFailure(scoreResult.getMessage());
                            }
                        }
                        // The body is logged after dispatch. If the callback throws, RxJava routes
                        // the exception to the error consumer and this log line is skipped.
                        Log.e(TAG, s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                        // The callback receives the throwable's own message, which
                        // Throwable.getMessage may return as null, rather than the localized
                        // no-network text.
                        lessonTaskCallback.onFailure(throwable.getMessage());
                    }
                });

    }

    /**
     * Passes the five strings as given, together with the multipart audio part, to saveAudio. The
     * body is parsed as a VoiceResult, and a 200 goes to onVoiceUploaded.
     */
    @SuppressLint("CheckResult")
    public void uploadVoice(String studentNo, String taskType, String taskId, String pageId, String index, MultipartBody.Part body, SelfLessonTaskCallback lessonTaskCallback) {
        RetrofitClient.getService(StudyApi.class)
                .saveAudio(studentNo, taskType, taskId, pageId, index, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        VoiceResult voiceResult = JsonUtil.fromJson(s, VoiceResult.class);
                        // Every code other than 200, including 401, goes to onFailureWithCode with
                        // the fixed code 1001. This method never calls onError.
                        if (voiceResult.getCode() == 200) {
                            lessonTaskCallback.onVoiceUploaded(voiceResult);
                        } else {
                            lessonTaskCallback.onFailureWithCode(voiceResult.getMessage(),1001);
                        }
                        Log.e(TAG, s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, throwable.toString());
                        // The same code 1001 is used for transport errors. The code alone
                        // therefore cannot separate a server rejection from a network failure;
                        // only the message differs.
                        lessonTaskCallback.onFailureWithCode(context.getString(R.string.module_no_network), 1001);
                    }
                });
    }
    /**
     * Called on the main thread. onError may receive any non-200 code from requestTaskDetail but
     * only 401 from the other requests. onFailureWithCode is used only by uploadVoice.
     */
    public interface SelfLessonTaskCallback {

        public void onError(int code,String msg);

        public void onFailure(String msg);

        public void onTaskLoaded(ClickReadQuestResult result);

        public void onVoiceUploaded(VoiceResult result);

        public void onScoreSubmitted(ScoreResult result);
        public void onFailureWithCode(String msg,int code);
    }


}
