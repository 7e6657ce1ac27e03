/*
 * Runs the discover screen: a header showing the newest notice, and a pull-to-refresh news list
 * paged through a presenter. init wires the refresh and load-more listeners, asks for notices once
 * and starts an automatic refresh. The presenter answers through the DiscoverCallback methods and
 * passes back the mode it was given, so each answer closes the matching spinner. currentPage and
 * totalCount are shared between the listeners and these callbacks, and they decide whether another
 * page is requested. A code error ends the session by clearing stored credentials and opening the
 * login screen.
 */
package student.gotoschool.com.pad.ui.discover.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.MainDiscoverFragmentBinding;
import student.gotoschool.com.pad.api.model.Notice;
import student.gotoschool.com.pad.api.result.NewsRequestResult;
import student.gotoschool.com.pad.api.result.NoticeResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.discover.adapter.NewsAdapter;
import student.gotoschool.com.pad.ui.discover.presenter.DiscoverPresenter;
import student.gotoschool.com.pad.ui.discover.presenter.DiscoverPresenter.DiscoverCallback;
import student.gotoschool.com.pad.ui.discover.vm.NoticeVm;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;
import student.gotoschool.com.pad.widget.refresh.QSXBezierCircleHeader;

public class DiscoverFragment extends BaseFragment<MainDiscoverFragmentBinding> implements DiscoverCallback {
    private Context context;
    private MainDiscoverFragmentBinding binding;
    private DiscoverCallback discoverView;
    private NoticeVm noticeVm;
    private NewsAdapter newsAdapter;
    private DiscoverPresenter presenter;
    private String tag = DiscoverFragment.class.getSimpleName();
    /**
     * currentPage is the last page requested that did not fail. totalCount is compared with it as a page limit. With
     * both at 1, no further page is asked for until a response reports a larger total.
     */
    private int currentPage = 1;
    private int totalCount = 1;
    /**
     * As used here, replaceMode means "replace the list with page 1" and appendMode means "append
     * the next page". The listeners below pass them that way round.
     */
    final int appendMode = 1;
    final int replaceMode = 2;
    /**
     * Lets onError toast only once: the first call sets it false and nothing here sets it back, so
     * later errors pass without a toast.
     */
    private boolean showErrorToast = true;

    @Override
    public void init() {
        context = getContext();
        binding = getBinding();
        // The fragment is its own callback; the anonymous listeners use this field because inside
        // them this names the listener.
        discoverView = this;
        presenter = new DiscoverPresenter(getContext(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.refreshLayout.setRefreshHeader(new QSXBezierCircleHeader(context));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull or the automatic refresh always restarts from page 1, so an earlier
                // load-more position is dropped.
                currentPage = 1;
                presenter.loadNews(currentPage,discoverView,replaceMode);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with currentPage 2 and totalCount 3, page 3 is requested; with both
                // at 3, the footer is told there is no more data and no request is made.
                if (currentPage < totalCount){
                    ++currentPage;
                    presenter.loadNews(currentPage,discoverView,appendMode);
                }else{
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        binding.llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HistoryNoticeActivity.class));
            }
        });
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NoticeDetailActivity.class);
                // noticeVm is Parcelable so it can travel as an extra; it stays null until
                // onNoticesLoaded has found at least one notice.
                intent.putExtra("notice",noticeVm);
                startActivity(intent);
            }
        });
        // Notices are loaded once per init, unlike news, which a pull reloads.
        presenter.loadNotices(UserUtil.getUserId(context),this);
        // Triggers the refresh listener above, so the first page loads in replace mode and the
        // adapter is created there.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public int getLayout() {
        return R.layout.main_discover_fragment;
    }

    @Override
    public void onNoticesLoaded(NoticeResult result) {
        // Only the first notice in the result is shown, if there is one.
        if (result.getList() == null || result.getList().isEmpty())
            return;
        Notice latestNotice = result.getList().get(0);
        noticeVm = new NoticeVm(latestNotice);
        binding.setViewModel(noticeVm);
    }

    @Override
    public void onNewsLoaded(NewsRequestResult result,int mode) {
        // The total from every response, in either mode, becomes the new page limit used by
        // load-more.
        totalCount = result.getResult().getTotalNum();
        Log.e(tag,result.toString());
        switch (mode){
            case appendMode:
                binding.refreshLayout.finishLoadMore();
                newsAdapter.addNews(result.getResult().getList());
                newsAdapter.notifyDataSetChanged();
                break;
            case replaceMode:
                binding.refreshLayout.finishRefresh();
                // newsAdapter is created only here; later replace loads clear and refill the same
                // instance.
                if (newsAdapter == null)
                    newsAdapter = new NewsAdapter(context,result.getResult().getList());
                else{
                    newsAdapter.clearNews();
                    newsAdapter.addNews(result.getResult().getList());
                }
                newsAdapter.notifyDataSetChanged();
                binding.recyclerView.setAdapter(newsAdapter);
                // tvTip is shown when page 1 came back empty and hidden again once items exist.
                if (newsAdapter.getItemCount() == 0)
                    binding.tvTip.setVisibility(View.VISIBLE);
                else
                    binding.tvTip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onError(String error) {
        if (showErrorToast)
            ToastUtil.show(getContext(),error);
        showErrorToast = false;
    }

    @Override
    public void onCodeError(int code, String error) {
        // Other listeners hear a LogoutEvent, then the stored token, id and avatar are overwritten
        // with empty strings and the login screen opens.
        ToastUtil.show(getContext(),error);
        LogoutEvent event = new LogoutEvent();
        event.setLogin(false);
        event.setLogout(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        // Clear the stored credentials and go back to the login screen
        SharedPrefs prefs = new SharedPrefs(getContext());
        prefs.putString("token","");
        prefs.putString("id","");
        prefs.putString("avatar","");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("exit",true);
        startActivity(intent);
    }

    @Override
    public void onNewsError(String msg ,int mode) {
        switch (mode){
            // Example: a failed request for page 3 sets currentPage back to 2, so the next
            // load-more asks for page 3 again.
            case appendMode:
                binding.refreshLayout.finishLoadMore();
                // The page that failed is asked for again by the next load-more.
                --currentPage;
                break;
            // A failed refresh keeps currentPage at 1 and leaves the current list on screen.
            case replaceMode:
                binding.refreshLayout.finishRefresh();
                break;
        }
        ToastUtil.show(context,msg);
    }
}
