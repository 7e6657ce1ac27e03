/*
 * Lists the user's past notices and opens one in NoticeDetailActivity when it is tapped. init asks
 * HistoryNoticePresenter for the notices using the stored token, and the presenter answers through
 * onNoticesLoaded, onError or onCodeError. The list, adapter, refresh header and click handling
 * are set up only once data arrives. onCodeError treats a code error as a lost session: it posts a
 * LogoutEvent, blanks the stored token, id and avatar, and opens the login screen.
 */
package student.gotoschool.com.pad.ui.discover.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.Notice;
import student.gotoschool.com.pad.api.result.NoticeResult;
import student.gotoschool.com.pad.binding.MainDiscoverHistoryNoticeActivityBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.discover.adapter.NoticeAdapter;
import student.gotoschool.com.pad.ui.discover.presenter.HistoryNoticePresenter;
import student.gotoschool.com.pad.ui.discover.vm.NoticeVm;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;
import student.gotoschool.com.pad.widget.refresh.QSXBezierCircleHeader;

public class HistoryNoticeActivity extends BaseActivity<MainDiscoverHistoryNoticeActivityBinding>
    implements HistoryNoticePresenter.HistoryNoticeCallback {

  @Override public int getLayoutId() {
    return R.layout.main_discover_history_notice_activity;
  }

  private HistoryNoticePresenter presenter;
  private Context context;
  private MainDiscoverHistoryNoticeActivityBinding binding;
  private NoticeAdapter adapter;

  @Override public void init() {
    context = this;
    binding = getBinding();
    presenter = new HistoryNoticePresenter(context, this);
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // Notices are loaded once, with no paging.
    presenter.loadHistoryNotices(UserUtil.getToken(context), this);
  }

  @Override public void onNoticesLoaded(NoticeResult noticeResult) {
    // Each result builds a new adapter, which replaces any earlier list.
    adapter = new NoticeAdapter(noticeResult.getList(), HistoryNoticeActivity.this);
    LinearLayoutManager llm = new LinearLayoutManager(HistoryNoticeActivity.this);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(llm);
    binding.recyclerView.setAdapter(adapter);

    binding.refreshLayout.setRefreshHeader(new QSXBezierCircleHeader(context));
    binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more and pull-to-refresh only end their spinners; neither requests new data.
        binding.refreshLayout.finishLoadMore();
      }
    });
    binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        binding.refreshLayout.finishRefresh();
      }
    });
    adapter.setListener(new NoticeAdapter.NoticeClickListener() {
      @Override public void onItemClick(int position, Notice notice) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        // Wrapped as NoticeVm under the "notice" key, which NoticeDetailActivity reads with
        // getParcelable.
        intent.putExtra("notice", new NoticeVm(notice));
        startActivity(intent);
      }
    });
  }

  @Override public void onError(String err) {

    // Only the message is shown, and the user stays on this screen.
    ToastUtil.show(context, err);
  }

  @Override public void onCodeError(int code, String err) {
    ToastUtil.show(HistoryNoticeActivity.this, err);
    LogoutEvent event = new LogoutEvent();
    // The event marks a logout with no refresh for whoever listens on the bus.
    event.setRefresh(false);
    event.setLogout(true);
    EventBus.getDefault().post(event);

    SharedPrefs sharedPrefs = new SharedPrefs(HistoryNoticeActivity.this);
    // Stored values are overwritten with empty strings rather than removed.
    sharedPrefs.putString("token", "");
    sharedPrefs.putString("id", "");
    sharedPrefs.putString("avatar", "");

    Intent loginIntent = new Intent(HistoryNoticeActivity.this, LoginActivity.class);
    loginIntent.putExtra("exit", true);
    startActivity(loginIntent);

    // Finished so that Back from the login screen does not return here.
    finish();
  }
}
