/*
 * Shows a task's score. init reads the extras and either shows the passed score at once or asks
 * ScorePresenter for the paper or click-read records; the matching callback turns them into a
 * score for showScore. The title, id, type, classtype and result are kept so the detail button can
 * pass them on to ScoreDetailActivity. onError ends the session, and onFailure just shows the
 * message.
 */
package student.gotoschool.com.pad.ui.self.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.ClickReadModel;
import student.gotoschool.com.pad.api.model.TaskTestModel;
import student.gotoschool.com.pad.api.result.ClickReadQuestResult;
import student.gotoschool.com.pad.api.result.TaskTestRequestResult;
import student.gotoschool.com.pad.binding.SelfScoreActivityBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.self.presenter.ScorePresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * The score of a finished task (extras title, id, type: 0 a paper, 1 click-read; after a click-read
 * submission also score, classtype and result). Without a score it is loaded: a paper's is the share
 * of right answers the server reports for it, a click-read task's the mean of its pages' scores.
 * The detail button opens the answer card.
 */
public class ScoreActivity extends BaseActivity<SelfScoreActivityBinding> implements ScorePresenter.ScoreCallback {

    private SelfScoreActivityBinding binding;
    private String id;
    private String title;
    private int type;
    private String classtype;
    /**
     * The click-read result handed in by the submitting screen. It is null when the extra is
     * absent and is passed on unchanged to the detail screen.
     */
    private Parcelable result;

    @Override
    public int getLayoutId() {
        return R.layout.mine_self_score_activity;
    }

    @Override
    public void init() {
        binding = getBinding();
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        id = bundle.getString("id");
        type = bundle.getInt("type");
        classtype = bundle.getString("classtype");
        result = bundle.getParcelable("result");
        binding.setTitle(title);
        binding.setType(type);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Using get plus String.valueOf accepts the score as any boxed number or as a string; for
        // example, a float 87.5f becomes "87.5" and parses back to 87.5.
        if (bundle.get("score") != null) {
            showScore(Float.parseFloat(String.valueOf(bundle.get("score"))));
        } else if (type == 1) {
            setLoadingVisible(true);
            new ScorePresenter(this, this).requestClickRead(UserUtil.getUserId(this), id, classtype, this);
        } else {
            setLoadingVisible(true);
            new ScorePresenter(this, this).requestTaskTest(UserUtil.getUserId(this), id, this);
        }
        binding.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScoreActivity.this, ScoreDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("classtype", classtype);
                // Every extra this screen received goes on unchanged, including a null result or
                // classtype.
                intent.putExtra("result", result);
                startActivity(intent);
            }
        });
    }

    /**
     * One star per 20 points; 90 and more earn the badge.
     */
    private void showScore(float score) {
        // For 87.5 the text shows 88 after rounding and the bar shows 4.375 stars, while the badge
        // stays hidden; a score of exactly 90 shows it.
        binding.tvScoreValue.setText(String.valueOf(Math.round(score)));
        binding.ratingBar.setRating(score / 20);
        binding.setVisible(score >= 90);
    }

    @Override
    public void onTaskTestLoaded(TaskTestRequestResult result) {
        setLoadingVisible(false);
        int right = 0;
        // Counts the items whose isRight is the string "1"; with 7 right out of 8, the score is 7
        // * 100f / 8 = 87.5.
        for (TaskTestModel model : result.getList()) {
            if (model.getIsRight().equals("1")) {
                right++;
            }
        }
        // An empty list gives 0 instead of dividing by zero.
        showScore(result.getList().size() == 0 ? 0 : right * 100f / result.getList().size());
    }

    @Override
    public void onClickReadLoaded(ClickReadQuestResult result) {
        setLoadingVisible(false);
        float sum = 0;
        // Averages the pages' scores as they are, on the pages' own scale; pages of 80, 90 and 100
        // give 90, which earns the badge.
        for (ClickReadModel page : result.getList()) {
            sum += page.getScore();
        }
        showScore(result.getList().size() == 0 ? 0 : sum / result.getList().size());
    }

    /**
     * Every code ends the session here: the logout event is posted, the token, id and avatar are
     * emptied, and LoginActivity opens with exit set before this screen closes.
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
