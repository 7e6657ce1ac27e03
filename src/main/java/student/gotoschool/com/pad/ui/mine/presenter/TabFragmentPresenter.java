/*
 * Fetches study records of a given type for a fragment and sorts the reply into onSuccess,
 * onUnauthorized or onError. fetchRecords sends the token and type to getStudyRecord on an IO
 * thread, binds the stream to the fragment's DESTROY event and parses the JSON reply on the main
 * thread. A code of 200 counts as success and 401 as unauthorized; any other code yields the
 * server message, and a failure yields the module_no_network string.
 */
package student.gotoschool.com.pad.ui.mine.presenter;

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
import student.gotoschool.com.pad.api.result.RecordQuestResult;
import student.gotoschool.com.pad.api.service.UserApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class TabFragmentPresenter extends LifecycleBinder<FragmentEvent> {

    private String logTag = "TabFragmentPresenter";
    /**
     * Needed only for the module_no_network string in the error path.
     */
    private Context context;

    public TabFragmentPresenter(Context context, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public void fetchRecords(String token, String type, final RecordCallback callback) {
        RetrofitClient
                .getService(UserApi.class)
                .getStudyRecord(token, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        //result--json
                        Log.e(logTag, result);
                        RecordQuestResult resultBean = JsonUtil.fromJson(result, RecordQuestResult.class);
                        if (resultBean.getCode() == 200) {//操作成功
                            callback.onSuccess(resultBean);
                        } else if (resultBean.getCode() == 401) {
                            callback.onUnauthorized(401, resultBean.getMessage());
                        } else {
                            callback.onError(resultBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Exceptions thrown while parsing or inside the success callbacks are
                        // routed here by RxJava too, so a malformed reply also shows as no
                        // network.
                        callback.onError(context.getString(R.string.module_no_network));
                    }
                });
    }

    public interface RecordCallback {

        void onSuccess(RecordQuestResult resultBean);

        void onUnauthorized(int code, String message);

        void onError(String msg);

    }

}
