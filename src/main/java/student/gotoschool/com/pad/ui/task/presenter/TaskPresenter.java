/*
 * Loads the user's profile and several variants of task lists for a fragment, passing parsed
 * results to a TaskCallback. Every loader builds the same Rx chain: the request on the io
 * scheduler, a lifecycle binding that ends the stream at the fragment's DESTROY event, and
 * delivery on the main thread. Each body is parsed with JsonUtil into PersonInfoQuestResult or
 * TaskResult and routed by code. loadTasks, loadTaskList and loadMoreTasks send a 401 to
 * onFailureWithCode. loadPersonInfo and loadFilteredTasks send every non-200 code to onFailure. A
 * transport error in any loader yields the localized no-network message.
 */
package student.gotoschool.com.pad.ui.task.presenter;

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
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.api.result.TaskResult;
import student.gotoschool.com.pad.api.service.PaperApi;
import student.gotoschool.com.pad.api.service.UserApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class TaskPresenter extends LifecycleBinder<FragmentEvent> {
  /**
   * String type codes for callers: "0" all, "1" pending, "2" finished. They match the String type
   * parameter of loadTasks and loadFilteredTasks, while loadTaskList and loadMoreTasks take an
   * int.
   */
  public final String typeAll = "0";
  public final String typeFinished = "2";
  public final String typePending = "1";
  private String tag = "TaskPresenter";
  private Context context;

  public TaskPresenter(Context context, LifecycleProvider<FragmentEvent> provider) {
    super(provider);
    this.context = context;
  }

  /**
   * CheckResult is suppressed because the Disposable is dropped. Cancellation comes only from the
   * lifecycle binding.
   */
  @SuppressLint("CheckResult")
  public void loadPersonInfo(String token, final TaskCallback callback) {
    // The token goes to getUserInfo exactly as given, with no check.
    RetrofitClient.getService(UserApi.class)
        .getUserInfo(token)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .compose(super.<String>bindToLifecycle(FragmentEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<String>() {
              @Override
              public void accept(String body) throws Exception {
                Log.e(tag, body);
                PersonInfoQuestResult personInfo = JsonUtil.fromJson(body, PersonInfoQuestResult.class);
                // Any code other than 200, including 401, arrives as a plain onFailure with the
                // server message.
                if (personInfo.getCode() == 200) {
                  callback.onPersonInfo(personInfo);
                } else {
                  callback.onFailure(personInfo.getMessage());
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                callback.onFailure(context.getString(R.string.module_no_network));
              }
            });
  }

  @SuppressLint("CheckResult")
  public void loadTasks(
          String userId, final TaskCallback callback, String type) {
    Log.e(tag, userId);
    RetrofitClient.getService(PaperApi.class)
            .getPaper(userId, type)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .compose(
                super.<String>bindToLifecycle(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<String>() {
                  @Override
                  public void accept(String body) throws Exception {
                    Log.e(tag, body);
                    TaskResult taskResult = JsonUtil.fromJson(body, TaskResult.class);
                    // Example: code 200 calls onTaskSuccess, 401 calls onFailureWithCode(401,
                    // message), and any other code such as 500 calls onFailure(message).
                    // loadTaskList and loadMoreTasks use the same three-way split.
                    if (taskResult.getCode() == 200) {
                      callback.onTaskSuccess(taskResult);
                    }else if(taskResult.getCode() == 401){
                      callback.onFailureWithCode(401, taskResult.getMessage());
                    }else {
                      callback.onFailure(taskResult.getMessage());
                    }
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                    // The no-network message goes to the callback before the throwable is logged.
                    callback.onFailure(context.getString(R.string.module_no_network));
                    Log.e(tag, throwable.toString());
                  }
                });
  }

  @SuppressLint("CheckResult")
  public void loadTaskList(String userId, final TaskCallback callback, int type){
    RetrofitClient.getService(PaperApi.class).getPaperListen(userId,type)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .compose(super.<String>bindToLifecycle(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
              @Override
              public void accept(String body) throws Exception {
                Log.e(tag, body);
                TaskResult taskResult = JsonUtil.fromJson(body, TaskResult.class);
                if (taskResult.getCode() == 200) {
                  callback.onTaskSuccess(taskResult);
                }else if(taskResult.getCode() == 401){
                  callback.onFailureWithCode(401, taskResult.getMessage());
                }else {
                  callback.onFailure(taskResult.getMessage());
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                callback.onFailure(context.getString(R.string.module_no_network));
                Log.e(tag, throwable.toString());
              }
            });

  }

  @SuppressLint("CheckResult")
  public void loadMoreTasks(
          String userId, final TaskCallback callback, int type) {
    RetrofitClient.getService(PaperApi.class)
            .getPaperQuestion(userId, type)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .compose(
                super.<String>bindToLifecycle(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<String>() {
                  @Override
                  public void accept(String body) throws Exception {
                    Log.e(tag, body);
                    TaskResult taskResult = JsonUtil.fromJson(body, TaskResult.class);
                    if (taskResult.getCode() == 200) {
                      callback.onTaskSuccess(taskResult);
                    }else if(taskResult.getCode() == 401){
                      callback.onFailureWithCode(401, taskResult.getMessage());
                    }else {
                      callback.onFailure(taskResult.getMessage());
                    }
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(context.getString(R.string.module_no_network));
                    Log.e(tag, throwable.toString());
                  }
                });
  }

  @SuppressLint("CheckResult")
  public void loadFilteredTasks(
      String userId, String classId, String type, final TaskCallback callback) {
    Log.e(tag, userId + ";" + classId);
    RetrofitClient.getService(PaperApi.class)
        .findAllPapers(userId, classId, type)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .compose(super.<String>bindToLifecycle(FragmentEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<String>() {
              @Override
              public void accept(String body) throws Exception {
                Log.e(tag, body);
                TaskResult taskResult = JsonUtil.fromJson(body, TaskResult.class);
                if (taskResult.getCode() == 200) {
                  callback.onTaskSuccess(taskResult);
                } else {
                  callback.onFailure(taskResult.getMessage());
                }
              }
            },
            new Consumer<Throwable>() {
              // A transport error is reported through onFailure, as in the other loaders.
              @Override
              public void accept(Throwable throwable) throws Exception {
                callback.onFailure(context.getString(R.string.module_no_network));
                // String.valueOf keeps the log call from failing when the throwable has a null
                // message.
                Log.e(tag, String.valueOf(throwable.getMessage()));
              }
            });
  }

  /**
   * onPersonInfo comes only from loadPersonInfo and onTaskSuccess from the four task loaders.
   * onFailureWithCode is only ever called with 401, by three of them.
   */
  public interface TaskCallback {
    void onPersonInfo(PersonInfoQuestResult infoQuestResult);

    void onFailure(String message);
    void onFailureWithCode(int code, String message);

    void onTaskSuccess(TaskResult taskResult);
  }
}
