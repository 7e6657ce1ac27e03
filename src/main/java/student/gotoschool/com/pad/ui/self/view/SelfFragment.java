/*
 * Builds the self-study home screen: an auto-playing image banner with a horizontal indicator
 * strip, a horizontal category list and a vertical book list. init sets up the layouts and fires
 * three separate presenter requests, for images, categories and books. Each callback fills its own
 * section when it arrives. Because errorToastPending is never set back, at most one failure toast
 * is shown for each fragment instance. onError clears the stored login and opens LoginActivity.
 */
package student.gotoschool.com.pad.ui.self.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.MainSelfFragmentBinding;
import student.gotoschool.com.pad.api.result.BookQuestRusult;
import student.gotoschool.com.pad.api.result.CategoryQuestResult;
import student.gotoschool.com.pad.api.result.ImageQuestResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.self.adapter.BookAdapter;
import student.gotoschool.com.pad.ui.self.adapter.CategoryAdapter;
import student.gotoschool.com.pad.ui.self.presenter.SelfFragmentPresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.widget.banner.BannerAdapter;
import student.gotoschool.com.pad.widget.banner.BannerIndicatorAdapter;
import student.gotoschool.com.pad.widget.banner.BannerLayout;

public class SelfFragment extends BaseFragment<MainSelfFragmentBinding> implements View.OnClickListener, SelfFragmentPresenter.SelfFragmentCallback
{
    private String logTag="SelfFragment";
    private MainSelfFragmentBinding binding;
    private SelfFragmentPresenter presenter;

    private View rootView;
    private BookAdapter bookAdapter;

    @Override
    public int getLayout()
    {
        return R.layout.main_self_fragment;
    }

    @Override
    public void init()
    {
        binding=getBinding();
        rootView=getRootView();
        presenter=new SelfFragmentPresenter(getContext(),this);

        // This horizontal list holds the banner's page indicator.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager bookLayoutManager = new LinearLayoutManager(getContext());
        bookLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerCategory.setLayoutManager(bookLayoutManager);
        // The book list keeps a fixed size and does not take part in nested scrolling with its
        // parent.
        binding.recyclerCategory.setHasFixedSize(true);
        binding.recyclerCategory.setNestedScrollingEnabled(false);

        //书本默认适配器
        bookAdapter = new BookAdapter(getContext());

        binding.recyclerCategory.setAdapter(bookAdapter);

        //load books
        presenter.loadImages(this);
        presenter.loadCategories(this);

        // Only the book request drives the loading indicator. onBooksLoaded or onFailure hides
        // it; the image and category callbacks do not touch it.
        setLoadingVisible(true);
        presenter.loadBooks(this);
    }

    @Override
    public void onClick(View v)
    {

    }


    /**
     * Starts at -1, so the first scroll callback always updates the indicator, whatever its
     * position.
     */
    private int currentBanner=-1;

    @Override
    public void onImagesLoaded(ImageQuestResult images)
    {
        //banner
        BannerLayout bannerLayout = rootView.findViewById(R.id.banner);
        BannerAdapter bannerAdapter = new BannerAdapter(this, images.getList());
        bannerLayout.setAdapter(bannerAdapter);
        bannerLayout.setAutoPlaying(true);

        // One indicator dot per banner image.
        final BannerIndicatorAdapter indicatorAdapter = new BannerIndicatorAdapter(getContext(), images.getList().size());
        binding.recyclerView.setAdapter(indicatorAdapter);

        bannerLayout.setOnBannerScrollListener(new BannerLayout.OnBannerScrollListener()
        {
            @Override
            public void onScrolled(int position)
            {
                // Scroll callbacks repeat the same page, so the indicator is redrawn only when the
                // page changes.
                if(currentBanner==position)
                    return;

                currentBanner=position;

                indicatorAdapter.setSelectedPosition(position);
                indicatorAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onCategoriesLoaded(CategoryQuestResult result)
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerContent.setLayoutManager(linearLayoutManager);

        final CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), result.getList());
        binding.recyclerContent.setAdapter(categoryAdapter);
    }

    @Override
    public void onBooksLoaded(BookQuestRusult result)
    {
        setLoadingVisible(false);
        // Appends to the books already held by the adapter.
        bookAdapter.addBooks(result.getList());
    }

    @Override
    public void onFailure(String message)
    {
        // All three requests share this callback, so if both images and books fail only the first
        // message appears.
        if(errorToastPending) {
            ToastUtil.show(getContext(), message);
        }
        errorToastPending = false;
        setLoadingVisible(false);
    }

    @Override
    public void onError(int code, String message)
    {
        // Unlike onFailure, every error shows its toast before it logs out and opens the login
        // screen.
        ToastUtil.show(getContext(),message);

        LogoutEvent logoutEvent = new LogoutEvent();
        logoutEvent.setLogin(false);
        logoutEvent.setLogout(true);
        EventBus.getDefault().post(logoutEvent);

        SharedPrefs prefs = new SharedPrefs(getContext());
        prefs.put("token", "");
        prefs.put("id", "");
        prefs.put("avatar", "");

        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
    }

    private final int modeNone = 0;
    private final int modeFirst = 1;
    private final int modeSecond = 2;

    private final int stateIdle = 0;
    private final int stateLoading = 1;
    /**
     * True until the first failure toast has been shown, then false for the rest of this
     * fragment's life.
     */
    private boolean errorToastPending = true;

    private void setViewText(TextView view, String text){
        view.setText(text);
    }

}
