/*
 * Sends a student's recorded audio or written answers to DiscoverApi on an io thread and reports
 * back on the main thread through one AudioCallback. saveAudio parses a TaskRecordOnLineResult and
 * splits by code between onRecordSuccess and onError; saveNote passes a parsed Result to
 * onSuccess. In both, a failed request sends the no-network string to onError, and each request is
 * bound to the providing activity's DESTROY event.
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
import okhttp3.MultipartBody;
import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.api.result.TaskRecordOnLineResult;
import student.gotoschool.com.pad.api.service.DiscoverApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class AudioUploadPresenter extends LifecycleBinder<ActivityEvent> {
    private Context context;
    private String TAG = "AudioUploadPresenter";

    public AudioUploadPresenter(Context context, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.context = context;
    }

    /**
     * The file goes as a multipart part next to token, type, text and sort. On code 200 the whole
     * result reaches onRecordSuccess; any other code gives onError the result's message.
     */
    @SuppressLint("CheckResult")
    public void saveAudio(String token, String type, String text, int sort, MultipartBody.Part part, final AudioCallback callback) {
        // Network work runs on Schedulers.io and the consumers run on the main thread, so the
        // callback may touch views. The DESTROY binding ties the request to the activity's life.
        RetrofitClient.getService(DiscoverApi.class)
                .saveAudio(token, type, text, sort, part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        TaskRecordOnLineResult result = JsonUtil.fromJson(s, TaskRecordOnLineResult.class);
                        if (result.getCode() == 200) {
                            callback.onRecordSuccess(result);
                        } else {
                            callback.onError(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also reached when parsing or the callback throws inside the consumer
                        // above, so every failure shows the same no-network text.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Every answer the server gives goes to onSuccess, which tells 200 from the others.
     */
    @SuppressLint("CheckResult")
    public void saveNote(String token, String type, String text, String answersJson, final AudioCallback callback) {
        RetrofitClient.getService(DiscoverApi.class)
                .saveNote(token, type, text, answersJson)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        callback.onSuccess(JsonUtil.fromJson(s, Result.class));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in saveAudio, parsing errors raised in the consumer above land here
                        // too.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Each request uses only two of the three methods: saveAudio calls onRecordSuccess or onError,
     * and saveNote calls onSuccess or onError.
     */
    public interface AudioCallback {
        void onRecordSuccess(TaskRecordOnLineResult result);

        void onSuccess(Result result);

        void onError(String error);
    }
}
