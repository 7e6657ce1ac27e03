/*
 * Lists tasks through TaskGradeAdapter, choosing the request from the "position" argument that
 * newInstance stores. init calls loadMoreTasks for position 1 and loadTaskList for position 2,
 * both with the value 2, and the fragment receives the answer through its own TaskCallback
 * methods. A success or a plain failure hides the loading indicator. A coded failure logs the user
 * out and opens the login screen.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.TaskFinishBinding;
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.api.result.TaskResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.task.adapter.TaskGradeAdapter;
import student.gotoschool.com.pad.ui.task.presenter.TaskPresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * Describe: 已完成列表
 */

public class TaskFinishFragment extends BaseFragment<TaskFinishBinding> implements TaskPresenter.TaskCallback {
    private String tag = "TaskFnishFragment";
    private String subtitle;
    private TaskFinishBinding binding;
    private Context context;
    private TaskPresenter presenter;

    public static TaskFinishFragment newInstance(int position) {
        Bundle args = new Bundle();
        TaskFinishFragment fragment = new TaskFinishFragment();
        args.putInt("position", position);
        fragment.setArguments(args);
        Log.e("TaskFnishFragment", "newInstance");
        return fragment;
    }


    @Override
    public void init() {
        binding = getBinding();
        context = getContext();
        presenter = new TaskPresenter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        setLoadingVisible(true);
        // Only positions 1 and 2 send a request. Any other value, for example 0, sends nothing, so
        // no callback arrives and the loading indicator shown above stays visible.
        switch (getArguments().getInt("position")) {
            case 1:
                presenter.loadMoreTasks(UserUtil.getUserId(context), this, 2);
                break;
            case 2:
                presenter.loadTaskList(UserUtil.getUserId(context), this, 2);
                break;
        }


    }

    @Override
    public int getLayout() {
        return R.layout.main_task_finish_fragment;
    }

    @Override
    public void onTaskSuccess(TaskResult taskResult) {
        setLoadingVisible(false);
        // The whole result list goes to the adapter with 2 as its last argument, the same 2 used
        // for the request. TaskFinishListFragment uses 1 in both places.
        TaskGradeAdapter adapter = new TaskGradeAdapter(context, taskResult.getList(), 2);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFailure(String error) {
            ToastUtil.show(context,error);
            setLoadingVisible(false);
    }

    @Override
    public void onFailureWithCode(int code, String error) {
        ToastUtil.show(getContext(), error);
        // The code is ignored. Any coded failure posts a LogoutEvent marked logged out with exit
        // set, empties the stored token, id and avatar, and starts LoginActivity with "exit" set
        // to true.
        LogoutEvent logoutEvent = new LogoutEvent();
        logoutEvent.setLoggedIn(false);
        logoutEvent.setExit(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(logoutEvent);
        SharedPrefs prefs = new SharedPrefs(getContext());
        prefs.put("token", "");
        prefs.put("id", "");
        prefs.put("avatar", "");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
    }

    @Override
    public void onPersonInfo(PersonInfoQuestResult infoQuestResult) {

    }

}
