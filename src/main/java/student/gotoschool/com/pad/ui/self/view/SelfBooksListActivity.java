/*
 * Shows a three-column grid of book covers for the id passed in the intent. When the title extra
 * is the school-textbook label, it first loads the class list through SelfBookPresenter. That list
 * sits in a panel that opens and closes when the title is tapped, and the grid is filled for the
 * first class. Picking another class clears the grid and reloads it for that class. Any other
 * title loads the unfiltered book list straight away. onError treats the reply as a lost login: it
 * clears stored credentials and moves to LoginActivity.
 */
package student.gotoschool.com.pad.ui.self.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.BooksListActivityBinding;
import student.gotoschool.com.pad.api.result.BookListQuestResult;
import student.gotoschool.com.pad.api.result.ClassQuestResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.update.GuideDialogFragment;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.self.adapter.BookLessonAdapter;
import student.gotoschool.com.pad.ui.self.adapter.ClassAdapter;
import student.gotoschool.com.pad.ui.self.presenter.SelfBookPresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;
import student.gotoschool.com.pad.widget.refresh.QSXBezierCircleHeader;

/**
 * 区分学校课本和其他课本，学校课本可按班级筛选
 * 图片==〉 图书封面
 */
public class SelfBooksListActivity extends BaseActivity<BooksListActivityBinding> implements View.OnClickListener, SelfBookPresenter.SelfBookCallback
{
    private Context context;

    private BookLessonAdapter bookAdapter;
    private SelfBookPresenter bookPresenter;
    private ClassAdapter classAdapter;

    private BooksListActivityBinding binding;

    /**
     * Taken from the "id" extra; stays null when the intent has no extras and is passed on to the
     * presenter as-is.
     */
    private String targetId;
    private Bundle extras;
    private SharedPrefs prefs;

    /**
     * Preference flag read as true until the guide dialog has been shown once.
     */
    private final String guideKey = "guide_self_book";

    @Override
    public int getLayoutId()
    {
        return R.layout.main_seft_books_list_activity;
    }

    /**
     * Starts empty, so with no extras the switch below falls to the default branch and loads the
     * unfiltered list.
     */
    private String title="";

    @Override
    public void init()
    {
        context = this;
        binding = getBinding();
        extras = getIntent().getExtras();
        if (extras != null)
        {
            targetId = extras.getString("id");
            title = extras.getString("title");
        }
        binding.tvTitle.setText(title);
        bookPresenter = new SelfBookPresenter(context, this);

        // Three covers per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        //显示grid 封面
        bookAdapter = new BookLessonAdapter(context, true);
        binding.recyclerView.setAdapter(bookAdapter);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smart_layout);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        smartRefreshLayout.setRefreshHeader(new QSXBezierCircleHeader(this));
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                bookAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        });

        //这里再区分一下隐藏问题
        switch (title)
        {
            // The switch compares the whole title string, so only this exact label gets the class
            // filter and the tappable title.
            case "学校课本":
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTitle.setOnClickListener(this);

                // prefs is created only in this branch. onClassLoaded reads it, and that callback
                // is reached only through loadClasses below.
                prefs = new SharedPrefs(this);
                LinearLayoutManager classLayoutManager = new LinearLayoutManager(this);
                classLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.recyclerLesson.setLayoutManager(classLayoutManager);

                //load classes
                setLoadingVisible(true);
                // Answers arrive in onClassLoaded, which fills the class panel and starts the
                // first filtered book load.
                bookPresenter.loadClasses(targetId, UserUtil.getToken(context),this);
                break;
            default:
                binding.tvTip.setVisibility(View.INVISIBLE);
                binding.recyclerLesson.setVisibility(View.GONE);
                binding.tvTitle.setOnClickListener(null);

                //load books
                setLoadingVisible(true);
                bookPresenter.loadBookList(targetId,  this);

                break;
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_title:
                // The title toggles the class panel between visible and gone.
                if (binding.recyclerLesson != null)
                {
                    if (binding.recyclerLesson.getVisibility() == View.VISIBLE)
                        binding.recyclerLesson.setVisibility(View.GONE);
                    else
                        binding.recyclerLesson.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onBookListLoaded(BookListQuestResult result)
    {
        setLoadingVisible(false);

        // An empty or missing list shows tvArrow and leaves the grid as it was.
        if (result.getList() == null || result.getList().size() == 0)
        {
            binding.tvArrow.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvArrow.setVisibility(View.GONE);


        // addLessons appends, which is why a class switch clears the adapter before it reloads.
        bookAdapter.addLessons(result.getList());
        bookAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClassLoaded(ClassQuestResult classes)
    {
        classAdapter = new ClassAdapter(context, classes.getList());

        setLoadingVisible(false);
        // Choosing a class shows its grade as the title, closes the panel, empties the grid and
        // asks for that class's books.
        classAdapter.setOnClassClickListener(new ClassAdapter.OnClassClickListener()
        {
            @Override
            public void onClick(String classId, String grade)
            {
                binding.tvTitle.setText(grade);
                binding.recyclerLesson.setVisibility(View.GONE);

                bookAdapter.clearLessons();
                bookAdapter.notifyDataSetChanged();
                setLoadingVisible(true);
                bookPresenter.loadBookListFiltered(targetId, UserUtil.getToken(context), classId,SelfBooksListActivity.this);
            }
        });

        // The first load uses the first class returned. With no classes no book request is made,
        // and the loading indicator was already hidden above.
        binding.recyclerLesson.setAdapter(classAdapter);

        //load books
        if (classes != null && classes.getList() != null && classes.getList().size() > 0)
            bookPresenter.loadBookListFiltered(targetId, UserUtil.getToken(context), classes.getList().get(0).getId(),this);

        //首次显示引导页
        boolean guide = (boolean) prefs.get(guideKey, true);
        // Unset means true, so the guide appears on the first class load only; storing false stops
        // it from showing again.
        if (guide)
        {
            GuideDialogFragment guideDialogFragment = new GuideDialogFragment();
            guideDialogFragment.show(getSupportFragmentManager().beginTransaction(), "guide");
            prefs.put(guideKey, false);

        }
    }

    @Override
    public void onFailure(String message)
    {
        ToastUtil.show(context, message);
        setLoadingVisible(false);
    }

    @Override
    public void onError(int code, String message)
    {
        ToastUtil.show(this, message);

        // Broadcasts a logout, blanks the stored token, id and avatar, then opens LoginActivity
        // with the "exit" flag and closes this screen.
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
    public void onEmpty()
    {

    }
}
