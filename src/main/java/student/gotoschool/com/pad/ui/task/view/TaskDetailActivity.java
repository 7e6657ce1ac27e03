/*
 * Runs one paper of questions as a horizontal list that snaps to one item per page. Mode 4 from
 * the extras selects class mode, which loads through loadTaskTest with the user's token; any other
 * mode uses loadTaskDetail. The adapter exists only after onTestSuccess builds it. currentPosition
 * links the parts: it starts from the position extra, the previous and next buttons move it and
 * scroll, and each scroll-state change resets it to the first visible item. On the last item the
 * next button submits the answers. A 200 reply opens the score screen, while onFailureWithCode
 * logs the user out.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.RequestResult;
import student.gotoschool.com.pad.api.result.TaskTestRequestResult;
import student.gotoschool.com.pad.binding.TaskDetailBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.self.view.ScoreActivity;
import student.gotoschool.com.pad.ui.task.adapter.TaskDetailAdapter;
import student.gotoschool.com.pad.ui.task.presenter.TaskDetailPresenter;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * 测试、习题练习
 */
public class TaskDetailActivity extends BaseActivity<TaskDetailBinding> implements TaskDetailPresenter.TaskDetailCallback {
    private TaskDetailBinding binding;
    private final String tag = "TaskDetailActivity";
    private Context context;
    private TaskDetailAdapter adapter;
    /**
     * Holds the activity itself, because inside the anonymous listeners below, this refers to the
     * listener and not to the callback.
     */
    private TaskDetailPresenter.TaskDetailCallback callback;
    TaskDetailPresenter presenter;
    private final String positionKey = "position";
    private final int defaultPosition = 1;
    /**
     * The value of the intent extra that switches on class mode.
     */
    private final int classModeValue = 4;

    private int currentPosition = 0;
    private int mode;
    private String title;
    private String taskId;

    private boolean classMode = false;

    @Override
    public void init() {
        binding = getBinding();
        context = this;
        callback = this;

        presenter = new TaskDetailPresenter(this, this);



        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mode = bundle.getInt("intent");
            taskId = bundle.getString("id");
            title = bundle.getString("title");

            // The item to show first once the list arrives. getInt gives 0 when the key is absent.
            currentPosition = bundle.getInt("position");
            if (mode == classModeValue) {
                classMode = true;
            }
        }


        if (classMode) {
            presenter.loadTaskTest(UserUtil.getToken(context), taskId, this);
        } else {
            presenter.loadTaskDetail(taskId, this);
        }


        binding.nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the paper has arrived there is nothing to step through or submit.
                if (adapter == null) {
                    return;
                }
                binding.lastText.setVisibility(View.VISIBLE);
                // With 5 questions, positions 0 to 3 step forward, and at position 4 the branch
                // below submits. With an empty list, getItemCount() - 1 is -1, so neither branch
                // runs.
                if (currentPosition < adapter.getItemCount() - 1) {
                    currentPosition++;
                    binding.recyclerView.smoothScrollToPosition(currentPosition);
                } else if (currentPosition == adapter.getItemCount() - 1) {
                    // Submission needs one answer per question, compared by size only: 5 questions
                    // with 4 stored answers stops here with a toast.
                    if (adapter.getTestModels().size() != adapter.getAnswers().size()) {

                        Log.e(tag, "data size=" + adapter.getTestModels().size() + "map size:" + adapter.getAnswers().size());
                        ToastUtil.show(context, "答完所有题才可以提交");

                        return;
                    }
                    // The user id is turned into a string by concatenation, and the answers map is
                    // sent as JSON. The reply comes back through callback.
                    presenter.submitTaskAnswer(taskId, UserUtil.getUserId(TaskDetailActivity.this) + "", JsonUtil.toJson(adapter.getAnswers()), callback);

                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll while audio plays resets the player to its idle state, so sound from
                // one question does not carry into the next.
                if (adapter != null && adapter.getMediaPlayer() != null
                        && adapter.getMediaPlayer().isPlaying()) {
                    adapter.getMediaPlayer().reset();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (adapter != null) {
                    adapter.getMediaPlayer();
                }
                // After each state change, currentPosition becomes the first visible item, which
                // keeps the buttons in step with manual swipes.
                int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                currentPosition = firstVisible;
                if (currentPosition == 0) {
                    binding.lastText.setVisibility(View.GONE);
                } else {
                    binding.lastText.setVisibility(View.VISIBLE);
                }


                // Outside class mode the button reads as submit on the last item, for example
                // first visible 4 of 5. It returns to next only if it showed submit or was empty,
                // so any other text is kept.
                if (!classMode) {
                    if (firstVisible == adapter.getItemCount() - 1) {
                        binding.nextText.setText("提交");
                    } else if (binding.nextText.getText().toString().equals("提交")
                            || binding.nextText.getText().toString().equals("")) 
                        binding.nextText.setText("下一题");
                }else{
                    // In class mode the last item clears the button text instead of offering
                    // submit.
                    if (currentPosition ==adapter.getItemCount() - 1) {
                        binding.nextText.setText("");
                    } else{
                        binding.nextText.setText("下一题");
                    }
                }
            }
        });


        binding.lastText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Never goes below 0. The button's visibility is corrected by onScrollStateChanged
                // once the scroll moves.
                if (currentPosition > 0) {
                    currentPosition--;


                    binding.recyclerView.smoothScrollToPosition(currentPosition);


                }
            }
        });

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getMediaPlayer() != null) {
                    adapter.getMediaPlayer().stop();
                    adapter.getMediaPlayer().release();
                }

                finish();
            }
        });


    }


    @Override
    public void onTestSuccess(TaskTestRequestResult result) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // PagerSnapHelper together with the horizontal layout makes each swipe settle on a single
        // item. attachToRecyclerView throws IllegalStateException if another fling listener is
        // already set, so this callback can build the list only once per screen.
        android.support.v7.widget.PagerSnapHelper snapHelper = new android.support.v7.widget.PagerSnapHelper();

        // adapter stays null until this callback runs. The next, scroll and back handlers check
        // for that.
        adapter = new TaskDetailAdapter(context, classMode, result.getList());

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Restores the item named by the position extra, jumping there without animation.
        binding.recyclerView.scrollToPosition(currentPosition);
        if (currentPosition == 0) {
            binding.lastText.setVisibility(View.GONE);
        }
        snapHelper.attachToRecyclerView(binding.recyclerView);


    }


    @Override
    public void onSuccess(RequestResult requestResult) {
        ToastUtil.show(context, requestResult.getMessage());

        // The message is shown for every reply, but only code 200 moves on. The score screen gets
        // position 1, type 0, the title and the task id, and finish() keeps back from returning to
        // the submitted paper.
        if (requestResult.getCode() == 200) {
            Intent intent = new Intent(TaskDetailActivity.this, ScoreActivity.class);
            intent.putExtra(positionKey, defaultPosition);
            intent.putExtra("title", title);
            intent.putExtra("type", 0);
            intent.putExtra("id", taskId);
            startActivity(intent);

            finish();
        }


    }

    @Override
    public void onFailure(String message) {
        ToastUtil.show(context, message);
    }

    @Override
    public void onFailureWithCode(int code, String message) {
        // The code is not inspected, so any call ends the session. Other screens are told through
        // a LogoutEvent on the default EventBus, the stored token, id and avatar are overwritten,
        // and the login screen opens with exit set.
        ToastUtil.show(TaskDetailActivity.this, message);

        LogoutEvent event = new LogoutEvent();
        event.setLoggedIn(false);
        event.setExit(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);


        SharedPrefs prefs = new SharedPrefs(this);
        prefs.put("token", "");
        prefs.put("id", "");
        prefs.put("avatar", "");

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);

        finish();
    }


    /**
     * However the screen is left (back key, toolbar, or finish after a submit), the player is
     * released with it.
     */
    @Override
    protected void onDestroy() {
        if (adapter != null && adapter.getMediaPlayer() != null) {
            adapter.getMediaPlayer().release();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_task_detail_activity;
    }
}
