/*
 * Loads a paper's details and a stored answer set, and submits answers, all through PaperApi. Each
 * call is an Rx chain that does the network work on the io scheduler, ends when the activity
 * reaches DESTROY, and delivers on the main thread. Each reply body is parsed from JSON and routed
 * to TaskDetailCallback by its code. A 200 reply goes to a success method and transport errors
 * give the localized no-network message through onFailure. Handling of a 401 differs:
 * loadTaskDetail reports it with its code, while the other two methods call nothing.
 */
package student.gotoschool.com.pad.ui.task.presenter;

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
import student.gotoschool.com.pad.api.result.RequestResult;
import student.gotoschool.com.pad.api.result.TaskTestRequestResult;
import student.gotoschool.com.pad.api.service.PaperApi;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.UserUtil;

public class TaskDetailPresenter extends LifecycleBinder<ActivityEvent> {
  private String tag = "TaskDetailPresenter";
  private Context context;

  public TaskDetailPresenter(Context context, LifecycleProvider<ActivityEvent> provider) {
    super(provider);
    this.context = context;
  }

  /**
   * CheckResult is suppressed because the returned Disposable is dropped. Cancellation relies only
   * on the lifecycle binding.
   */
  @SuppressLint("CheckResult")
  public void loadTaskDetail(String paperId, final TaskDetailCallback callback) {
    Log.e(
        tag,
        paperId);
    RetrofitClient.getService(PaperApi.class)
              .getPaperDetails(paperId)
              .subscribeOn(Schedulers.io())
              .unsubscribeOn(Schedulers.io())
              .compose(super.<String>bindToLifecycle(ActivityEvent.DESTROY))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  new Consumer<String>() {
                    @Override
                    public void accept(String body) throws Exception {
                      // If parsing or a callback throws inside this consumer, RxJava routes the
                      // exception to the error consumer below. The user then sees the no-network
                      // message.
                      TaskTestRequestResult result =
                          JsonUtil.fromJson(body, TaskTestRequestResult.class);
                      // Example: code 200 calls onTestSuccess, 401 calls onFailureWithCode(401,
                      // message), and any other code such as 500 calls onFailure(message).
                      if (result.getCode() == 200) {
                        callback.onTestSuccess(result);
                      }else if(result.getCode() == 401){
                        callback.onFailureWithCode(401, result.getMessage());
                      }else {
                        callback.onFailure(result.getMessage());
                      }
                      Log.e(tag, body);
                      Log.e(tag, result.toString());
                    }
                  },
                  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      // Every transport failure maps to the same string resource, and the
                      // throwable's detail is dropped.
                      callback.onFailure(context.getString(R.string.module_no_network));
                    }
                  });
  }

  @SuppressLint("CheckResult")
  public void submitTaskAnswer(String paperId , String userId ,String answers,final TaskDetailCallback callback){
    // The request carries the token from UserUtil together with the paper id, user id and the
    // answers string as given.
    RetrofitClient.getService(PaperApi.class).saveQuestions(UserUtil.getToken(context),paperId,userId,answers)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
              @Override
              public void accept(String body) throws Exception {
                RequestResult result = JsonUtil.fromJson(body, RequestResult.class);
                if(result.getCode() == 200){
                  callback.onSuccess(result);
                }else if(result.getCode() != 401){
                    callback.onFailure(result.getMessage());
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                Log.e(tag,String.valueOf(throwable.getMessage()));
                callback.onFailure(context.getString(R.string.module_no_network));
              }
            });
  }

  @SuppressLint("CheckResult")
  public void loadTaskTest(String id, String paperId, final TaskDetailCallback callback) {
    // Fetches answer details for the given id and paper id. A 200 reply goes to onTestSuccess with
    // the same result type as loadTaskDetail.
    RetrofitClient.getService(PaperApi.class).getAnswerDetails(id, paperId)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .compose(super.bindToLifecycle(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
              @Override
              public void accept(String body) throws Exception {
                TaskTestRequestResult result = JsonUtil.fromJson(body, TaskTestRequestResult.class);
                if(result.getCode() == 200){
                  callback.onTestSuccess(result);
                }else if(result.getCode() != 401){
                  callback.onFailure(result.getMessage());
                }
                Log.e(tag,body);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                Log.e(tag,String.valueOf(throwable.getMessage()));
                callback.onFailure(context.getString(R.string.module_no_network));
              }
            });
  }

  /**
   * onSuccess is used only by submitTaskAnswer, onTestSuccess by both loads, and onFailureWithCode
   * only by loadTaskDetail, always with 401.
   */
  public interface TaskDetailCallback {
    void onSuccess(RequestResult result);
    void onFailure(String message);
    void onFailureWithCode(int code, String message);
    void onTestSuccess(TaskTestRequestResult testRequestResult);
  }
}
