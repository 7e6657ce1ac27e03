/*
 * Reads the task from the intent extras and asks ScorePresenter for one of two results. For type 1
 * it requests the click-read answers; for any other type it requests the paper's per-question
 * results. A loading state shows until a presenter callback returns. Paper results fill a
 * five-column AnswerCardAdapter grid, and both its taps and the detail button lead to openReview.
 * Click-read results are only kept in answers, for the detail button to pass on. The click
 * handlers share the fields set in init and the loaded results, so what the button does depends on
 * which callback has already run.
 */
package student.gotoschool.com.pad.ui.self.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.ClickReadQuestResult;
import student.gotoschool.com.pad.api.result.TaskTestRequestResult;
import student.gotoschool.com.pad.binding.SelfScoreDetailActivityBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.self.adapter.AnswerCardAdapter;
import student.gotoschool.com.pad.ui.self.presenter.ScorePresenter;
import student.gotoschool.com.pad.ui.task.view.TaskDetailActivity;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * The answer card of a finished task (extras as ScoreActivity passes them). A paper shows one cell
 * per question, right or wrong; a cell, or the button for the selected one, opens the paper's
 * review at that question. A click-read task loads the student's answers and the button opens
 * the task read-only.
 */
public class ScoreDetailActivity extends BaseActivity<SelfScoreDetailActivityBinding> implements ScorePresenter.ScoreCallback {

    private SelfScoreDetailActivityBinding binding;
    private String id;
    private String title;
    private int type;
    private String classtype;
    /**
     * Never read here; it is only forwarded unchanged, as the "result" extra, when the detail
     * button opens a click-read task.
     */
    private Parcelable result;
    /**
     * Null until onClickReadLoaded runs. Until then, or when the request fails, a click-read
     * task's detail button does nothing.
     */
    private ClickReadQuestResult answers;
    /**
     * Position of the last tapped cell. It stays 0 until a cell is tapped, so the button then
     * reviews the first question.
     */
    private int selected = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_self_score_detail_activity;
    }

    @Override
    public void init() {
        binding = getBinding();
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        id = bundle.getString("id");
        // A missing "type" extra reads as 0, which takes the paper path in every branch below.
        type = bundle.getInt("type");
        classtype = bundle.getString("classtype");
        result = bundle.getParcelable("result");
        binding.tvTitle.setText(title);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Five cells per row: a 12-question paper fills two full rows and two cells of a third.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        binding.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    if (answers != null) {
                        Intent intent = new Intent(ScoreDetailActivity.this, SelfLessonTaskActivity.class);
                        intent.putExtra("intent", 4);
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        intent.putExtra("type", classtype);
                        intent.putExtra("result", result);
                        intent.putExtra("result2", answers);
                        startActivity(intent);
                    }
                } else {
                    // The button and a cell tap share openReview, so both pass the same four
                    // extras; only the position differs.
                    openReview(selected);
                }
            }
        });
        // onTaskTestLoaded, onClickReadLoaded and onFailure each turn this off again; onError
        // leaves the screen instead.
        setLoadingVisible(true);
        ScorePresenter presenter = new ScorePresenter(this, this);
        if (type == 1) {
            presenter.requestClickRead(UserUtil.getUserId(this), id, classtype, this);
        } else {
            presenter.requestTaskTest(UserUtil.getUserId(this), id, this);
        }
    }

    private void openReview(int position) {
        Intent intent = new Intent(this, TaskDetailActivity.class);
        intent.putExtra("intent", 4);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        // Index into the result list the grid was built from, so the review opens at the question
        // behind that cell.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onTaskTestLoaded(TaskTestRequestResult result) {
        setLoadingVisible(false);
        final AnswerCardAdapter adapter = new AnswerCardAdapter(this, result.getList());
        adapter.setOnAnswerClickListener(new AnswerCardAdapter.OnAnswerClickListener() {
            @Override
            public void onClick(int position) {
                // The position is stored before the review opens, so the detail button later
                // reopens the same question. The redraw moves the highlight to the tapped cell.
                selected = position;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                openReview(position);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickReadLoaded(ClickReadQuestResult result) {
        setLoadingVisible(false);
        answers = result;
    }

    /**
     * Every error code is handled as a lost session. The message is shown and a LogoutEvent marked
     * logged-out with exit set is posted on the default bus. The stored token, id and avatar are
     * blanked, then the login screen opens with the exit extra while this screen finishes.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(this, msg);
        LogoutEvent event = new LogoutEvent();
        event.setLoggedIn(false);
        event.setExit(true);
        EventBus.getDefault().post(event);
        SharedPrefs prefs = new SharedPrefs(this);
        prefs.put("token", "");
        prefs.put("id", "");
        prefs.put("avatar", "");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String msg) {
        setLoadingVisible(false);
        ToastUtil.show(this, msg);
    }
}
