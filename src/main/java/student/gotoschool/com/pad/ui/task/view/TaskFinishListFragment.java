/*
 * Lists tasks through TaskGradeAdapter, choosing the request from the "position" argument.
 * Position 1 calls loadMoreTasks and position 2 calls loadTaskList, each with the value 1 and the
 * user id from UserUtil, and this fragment is the callback for both. The loading indicator set in
 * init is cleared in onTaskSuccess and onFailure. onFailureWithCode clears the login data and
 * returns to LoginActivity.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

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

public class TaskFinishListFragment extends BaseFragment<TaskFinishBinding> implements TaskPresenter.TaskCallback {
    private String tag = "TaskFnishFragment";
    private String subtitle;
    private TaskFinishBinding binding;
    private Context context;
    private TaskPresenter presenter;

    /**
     * Position goes into the arguments bundle, which init reads.
     */
    public static TaskFinishListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        TaskFinishListFragment fragment = new TaskFinishListFragment();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void init() {
        // Binding and context are stored in fields for the callbacks, which run after init has
        // returned.
        binding = getBinding();
        context = getContext();
        presenter = new TaskPresenter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        setLoadingVisible(true);
        // Positions other than 1 or 2 fall through the switch without a request, which leaves the
        // loading indicator on with nothing to clear it.
        switch (getArguments().getInt("position")) {
            case 1:
                presenter.loadMoreTasks(UserUtil.getUserId(context), this, 1);
                break;
            case 2:
                presenter.loadTaskList(UserUtil.getUserId(context), this, 1);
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
        // The last argument 1 matches the 1 sent with the request above. A new adapter on each
        // success replaces any earlier rows.
        TaskGradeAdapter adapter = new TaskGradeAdapter(context, taskResult.getList(),1);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFailure(String error) {
        setLoadingVisible(false);
        ToastUtil.show(context,error);
    }

    @Override
    public void onFailureWithCode(int code, String error) {
        ToastUtil.show(getContext(), error);
        // Whatever the code, the session ends. A LogoutEvent with loggedIn false and exit true is
        // posted, the token, id and avatar preferences are set to empty strings, and LoginActivity
        // starts with "exit" set to true.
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
