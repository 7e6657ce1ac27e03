/*
 * Shows one class's tasks as a vertical list, requested through TaskPresenter with the class id
 * and the filter value "1". newInstance stores the id under "cid" and init reads it back, so the
 * fragment must be built through newInstance; otherwise getArguments is null and init throws. init
 * turns the loading indicator on before the request, and onTaskSuccess and onFailure turn it off.
 * A failure that carries a code ends the session instead of only showing a message.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.TaskFinishBinding;
import student.gotoschool.com.pad.api.model.TaskModel;
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.api.result.TaskResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.task.adapter.TaskBookAdapter;
import student.gotoschool.com.pad.ui.task.presenter.TaskPresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * Describe: 按课程筛选的任务列表
 */

public class TaskCourseGradeFragment extends BaseFragment<TaskFinishBinding> implements TaskPresenter.TaskCallback {


    private String tag = "TaskFnishFragment";
    private Context context;
    private TaskFinishBinding binding;
    private String cachedId;
    TaskPresenter presenter;
    /**
     * The id is written to the "cid" argument, which init reads.
     */
    public static TaskCourseGradeFragment newInstance(String classId) {
        Bundle args = new Bundle();
        TaskCourseGradeFragment fragment = new TaskCourseGradeFragment();
        args.putString("cid", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // Binding and context are kept in fields because the callbacks below use them after init
        // has returned.
        binding = getBinding();
        context = getContext();
        presenter = new TaskPresenter(getContext(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        setLoadingVisible(true);
        // The fragment passes itself as the callback, so the answer comes back through
        // onTaskSuccess, onFailure or onFailureWithCode. TaskGradeFragment makes the same call
        // with "2" in place of "1".
        presenter.loadFilteredTasks(UserUtil.getUserId(context),getArguments().getString("cid"),"1",this);
    }


    @Override
    public int getLayout() {
        return R.layout.main_task_finish_fragment;
    }

    /**
     * Expects a list whose first element is a GradeResult. Only the entries of that first group
     * are listed, an empty list shows no rows, and any other shape throws on the cast.
     */
    @Override
    public void onTaskSuccess(TaskResult taskResult) {
        setLoadingVisible(false);
        TaskBookAdapter adapter = new TaskBookAdapter(context, taskResult.getList().isEmpty() ? new ArrayList<TaskModel>() : taskResult.getList().get(0).getList());
        // A new adapter is set on each success, so a second result replaces the rows instead of
        // adding to them.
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
        // The code value is never checked. Every coded failure posts a LogoutEvent marked not
        // logged in with exit requested, blanks the stored token, id and avatar, and opens
        // LoginActivity with the "exit" extra.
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
