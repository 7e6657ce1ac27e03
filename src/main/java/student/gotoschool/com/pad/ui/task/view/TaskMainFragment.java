/*
 * Drives the student's task home screen. It shows the names, school, avatar and a grade list
 * loaded with "0", and it has buttons that open sign-in, daily practice, the task book and class
 * joining. init starts the first load, wires the clicks and shows the guide dialog once. onResume
 * and the InfoRefreshEvent handler load the tasks again. The last result kept in taskResult
 * decides whether a new result is redrawn and whether the rank button opens its page.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.TaskFragmentBinding;
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.api.result.TaskResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.discover.view.DiscoverDetailActivity;
import student.gotoschool.com.pad.ui.mine.profile.InfoRefreshEvent;
import student.gotoschool.com.pad.ui.mine.view.AddClassActivity;
import student.gotoschool.com.pad.ui.task.adapter.GradeListAdapter;
import student.gotoschool.com.pad.ui.task.presenter.TaskPresenter;
import student.gotoschool.com.pad.ui.update.GuideDialog;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * Describe: 我的作业主页
 */

public class TaskMainFragment extends BaseFragment<TaskFragmentBinding> implements View.OnClickListener, TaskPresenter.TaskCallback {
    private TaskFragmentBinding binding;
    private static final String TAG = "TaskFragment";
    /**
     * Preference key recording whether the guide dialog has been shown. Its default of true means
     * a fresh store shows the dialog once.
     */
    private final String guideKey = "addclass";
    private TaskPresenter presenter;
    private SharedPrefs prefs;
    /**
     * The last result that was drawn, null until the first success.
     */
    private TaskResult taskResult;
    /**
     * Cleared after the first plain failure so that later failures stay silent. Nothing in this
     * class sets it back to true.
     */
    private boolean showErrors = true;

    @Override
    public void init() {
        binding = getBinding();
        presenter = new TaskPresenter(getContext(), this);
        setLoadingVisible(true);
        presenter.loadTasks(UserUtil.getUserId(getContext()), this, "0");
        binding.hintView.setVisibility(View.GONE);
        binding.enName.setText(UserUtil.getUserEname(getActivity()));
        binding.cnName.setText(UserUtil.getUserName(getActivity()));
        binding.myTask.setOnClickListener(this);
        binding.tvListen.setOnClickListener(this);
        binding.rank.setOnClickListener(this);
        binding.btnSign.setOnClickListener(this);
        binding.ivAddSchool.setOnClickListener(this);
        // Besides showing the dialog, this call creates the prefs field that onFailureWithCode
        // uses, so it must run before any coded failure is handled.
        showGuideOnce();
    }

    @Override
    public int getLayout() {
        return R.layout.main_task_fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_sign:
                startActivity(new Intent(getContext(), TaskSingnInActivity.class));
                break;
            case R.id.rank:
                // The rank page needs at least one entry in the last result. If nothing has loaded
                // yet, or the list is empty, a toast appears instead.
                if (taskResult != null && taskResult.getList() != null && taskResult.getList().size() > 0) {
                    intent = new Intent(getContext(), DiscoverDetailActivity.class);
                    // The page address is the server_url string resource plus the practice path
                    // and the user id, opened in DiscoverDetailActivity.
                    intent.putExtra("url", getString(R.string.server_url) + "SchoolApi/Practice/practice?id=" + UserUtil.getUserId(getContext()));
                    intent.putExtra("title", "每日一练");
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), "请先加入班级");
                }
                break;
            case R.id.my_task:
                intent = new Intent(getContext(), TaskBookActivity.class);
                intent.putExtra("position",1);
                startActivity(intent);
                break;
            case R.id.tv_listen:
                intent = new Intent(getContext(), TaskBookActivity.class);
                intent.putExtra("position",2);
                startActivity(intent);
                break;
            case R.id.iv_add_school:
                startActivity(new Intent(getContext(), AddClassActivity.class));
                break;
        }
    }

    private void showGuideOnce() {
        prefs = new SharedPrefs(getContext());
        boolean showGuide = (boolean) prefs.get(guideKey, true);
        if (showGuide) {
            GuideDialog dialog = new GuideDialog();
            dialog.show(getFragmentManager().beginTransaction(), "guide");
            // This is written right after show, so the dialog appears at most once for this
            // preference store.
            prefs.put(guideKey, false);
        }
    }

    @Override
    public void onTaskSuccess(TaskResult taskResult) {
        setLoadingVisible(false);
        // Both results are turned into JSON and compared as strings. An identical reload, such as
        // the one onResume starts, changes nothing and the list keeps its adapter. The first
        // result always passes because taskResult is still null.
        if (this.taskResult == null || !JsonUtil.toJson(taskResult).equals(JsonUtil.toJson(this.taskResult))) {
            this.taskResult = taskResult;
            if (this.taskResult.getList() != null && this.taskResult.getList().size() > 0) {
                binding.hintView.setVisibility(View.GONE);
            } else {
                binding.hintView.setVisibility(View.VISIBLE);
            }
            binding.setTask(taskResult);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            GradeListAdapter adapter = new GradeListAdapter(getActivity(), taskResult);
            binding.recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onFailure(String error) {
        setLoadingVisible(false);
        if (showErrors) {
            ToastUtil.show(getContext(), error);
        }
        showErrors = false;
    }

    @Override
    public void onFailureWithCode(int code, String error) {
        ToastUtil.show(getContext(), error);
        LogoutEvent logoutEvent = new LogoutEvent();
        logoutEvent.setLoggedIn(false);
        logoutEvent.setExit(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(logoutEvent);
        prefs.put("token", "");
        prefs.put("id", "");
        prefs.put("avatar", "");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(InfoRefreshEvent event) {
        if (event.getShowMessage()) {
            ToastUtil.show(getContext(), event.getMessage());
        }
        presenter.loadTasks(UserUtil.getUserId(getContext()), this, "0");
        presenter.loadPersonInfo(UserUtil.getUserId(getContext()), this);
    }

    @Override
    public void onPersonInfo(PersonInfoQuestResult infoQuestResult) {
        // Takes the name of the first school in the profile, so the profile must list at least one
        // school. The stored name is then read back for the label.
        UserUtil.setSchool(getContext(), infoQuestResult.getInfo().getSchool().get(0).getSchoolName());
        binding.taskSchool.setText(UserUtil.getSchool(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        String school = UserUtil.getSchool(getContext());
        // Tasks reload on every resume. onTaskSuccess skips the redraw when the result is
        // unchanged.
        presenter.loadTasks(UserUtil.getUserId(getContext()), this, "0");
        if (school.equals("")) {
            binding.taskSchool.setText("未加入学校");
        } else {
            binding.taskSchool.setText(school);
        }
        // Glide loads the avatar only when a non-empty address is stored.
        if (!UserUtil.getAvatar(getContext()).equals(""))
            Glide.with(getContext()).load(UserUtil.getAvatar(getContext())).into(binding.avatar);
    }
}
