/*
 * Submits a feedback form (token, content, phone and an optional image) and reports the outcome
 * through FeedbackCallback. submitFeedback builds one result handler, then picks the plain or the
 * multipart request depending on whether an image part was given. Both requests share the same
 * threading, lifecycle binding and callbacks. The parsed result code decides between onSuccess and
 * onError, and a transport failure gives onError with a fixed message.
 */
package student.gotoschool.com.pad.ui.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.ResponseCallback;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.api.service.FeedbackApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class FeedbackPresenter extends LifecycleBinder<ActivityEvent> {

    private String logTag = "MineFeedBackPresenter";
    /**
     * Held only to build the ResponseCallback in submitFeedback.
     */
    private Context context;

    public FeedbackPresenter(LifecycleProvider<ActivityEvent> provider, Context context) {
        super(provider);
        this.context = context;
    }

    public void submitFeedback(String token,
                               String content,
                               String phone,
                               MultipartBody.Part imagePart,
                               final FeedbackCallback callback) {

        //网络请求结果回调
        final ResponseCallback responseCallback = new ResponseCallback<>(context);
        // The listener is where the response text is read; responseCallback itself is handed to
        // subscribe as the success consumer for whichever request is chosen below.
        responseCallback.setListener(new ResponseCallback.ResultListener() {
            @Override
            public void onResult(String result) {
                Log.e(logTag, result);
                Result resultBean = JsonUtil.fromJson(result, Result.class);
                // Only 200 counts as success. There is no separate 401 branch here, so a rejected
                // token reaches onError with the result text like any other failure.
                if (resultBean.getCode() == 200) {//操作成功
                    callback.onSuccess(resultBean);
                } else {
                    // The error text comes from getResult, not from getMessage as in the other
                    // presenters.
                    callback.onError(resultBean.getResult());
                }
            }
        });

        //根据传入的imagePart选择不同的请求API
        if (imagePart == null) {
            // With imagePart null the request carries only the three text fields; otherwise the
            // part is sent through the multipart request below.
            RetrofitClient
                    .getService(FeedbackApi.class)
                    .submitFeedback(token, content, phone)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseCallback, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The throwable is dropped, so the caller sees only this fixed text
                            // and never the cause.
                            callback.onError("提交失败");
                        }
                    });
        } else {
            RetrofitClient
                    .getService(FeedbackApi.class)
                    .submitFeedbackWithImage(token, content, phone, imagePart)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseCallback, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.onError("提交失败");
                        }
                    });
        }

    }

    /**
     * Both methods run on the main thread because observeOn precedes subscribe in both requests.
     */
    public interface FeedbackCallback {
        void onSuccess(Result resultBean);
        void onError(String error);
    }

}
