/*
 * Shows one book's lessons. init shows the title from the extra, sets a three-column grid with a
 * BookLessonAdapter, shows the loading view and asks LessonDetailPresenter for the book by the
 * stored user id and the id extra. onSuccess fills the header from the answer and appends the
 * lessons, onFailure shows the message, and onError ends the session and returns to LoginActivity.
 */
package student.gotoschool.com.pad.ui.self.view;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.BookLessonQuestResult;
import student.gotoschool.com.pad.binding.LessonDetailActivityBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.self.adapter.BookLessonAdapter;
import student.gotoschool.com.pad.ui.self.presenter.LessonDetailPresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * The lessons of one book (extras "id", "title"; the loaded book's title is shown too): its cover
 * and introduction above the list; a lesson opens SelfLessonTaskActivity.
 */
public class LessonDetailListActivity extends BaseActivity<LessonDetailActivityBinding> implements LessonDetailPresenter.LessonDetailCallback {

    private LessonDetailActivityBinding binding;
    private BookLessonAdapter lessonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.main_self_lesson_detail_activity;
    }

    @Override
    public void init() {
        binding = getBinding();
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        lessonAdapter = new BookLessonAdapter(this, false);
        binding.recyclerView.setAdapter(lessonAdapter);

        setLoadingVisible(true);
        // The presenter is not kept in a field. This activity serves as both lifecycle provider
        // and callback, so the answer comes back to the three methods below.
        new LessonDetailPresenter(this, this).requestBookLesson(UserUtil.getUserId(this), getIntent().getStringExtra("id"), this);
    }

    @Override
    public void onSuccess(BookLessonQuestResult result) {
        setLoadingVisible(false);
        binding.tvTitle.setText(result.getData().getTitle());
        binding.tvTitle2.setText(result.getData().getTitle());
        binding.tvContent.setText(result.getData().getInfo());
        Glide.with(this).load(result.getData().getImg()).into(binding.ivLesson);
        // The tip shows only when the book has no lessons; the cover and introduction stay visible
        // either way.
        binding.tvTip.setVisibility(result.getData().getList().isEmpty() ? View.VISIBLE : View.GONE);
        // Lessons are appended, not replaced. The adapter starts empty and is filled only here.
        lessonAdapter.addLessons(result.getData().getList());
        lessonAdapter.notifyDataSetChanged();
    }

    /**
     * Every code is treated the same: the toast shows msg, the event announces the logout, the
     * stored token, id and avatar are emptied, and LoginActivity opens with exit set before this
     * screen closes.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(this, msg);

        LogoutEvent logoutEvent = new LogoutEvent();
        logoutEvent.setLogin(false);
        logoutEvent.setLogout(true);
        EventBus.getDefault().post(logoutEvent);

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
