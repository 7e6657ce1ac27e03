/*
 * Shows the tasks for one grade id as a vertical list through TaskBookAdapter. newInstance puts
 * the id under "cid", and init reads it and calls loadFilteredTasks with the filter value "2",
 * passing the fragment as the callback. Only the first group of a successful result is listed.
 * Plain failures show a toast and coded failures end the session. It follows the same steps as
 * TaskCourseGradeFragment, which sends "1" instead.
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
 * Describe: 按条件筛选的任务列表
 */
public class TaskGradeFragment extends BaseFragment<TaskFinishBinding> implements TaskPresenter.TaskCallback {
    private String tag = "TaskFnishFragment";
    private String subtitle;
    private TaskFinishBinding binding;
    private Context context;
    private TaskPresenter presenter;
    /**
     * The grade id is put into the arguments bundle, which init reads.
     */
    public static TaskGradeFragment newInstance( String classId) {
        Bundle args = new Bundle();
        args.putString("cid", classId);
        TaskGradeFragment fragment = new TaskGradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // init needs the arguments set by newInstance. Without them getArguments returns null and
        // the "cid" lookup throws.
        binding = getBinding();
        context = getContext();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        presenter = new TaskPresenter(getContext(), this);
        // onTaskSuccess or onFailure turns this off again. onFailureWithCode leaves it as it is
        // and opens the login screen.
        setLoadingVisible(true);
        presenter.loadFilteredTasks(UserUtil.getUserId(context),getArguments().getString("cid"),"2",this);
    }

    @Override
    public int getLayout() {
        return R.layout.main_task_finish_fragment;
    }

    /**
     * The first element of the list must be a GradeResult. Only that first group's entries are
     * shown; an empty list shows no rows.
     */
    @Override
    public void onTaskSuccess(TaskResult taskResult) {
        setLoadingVisible(false);
        // A first element of another type throws here.
        TaskBookAdapter adapter = new TaskBookAdapter(context, taskResult.getList().isEmpty() ? new ArrayList<TaskModel>() : taskResult.getList().get(0).getList());
        // Setting a fresh adapter replaces whatever rows an earlier result left.
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.show(context,error);
        setLoadingVisible(false);
    }

    @Override
    public void onFailureWithCode(int code, String message) {
        ToastUtil.show(getContext(), message);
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
