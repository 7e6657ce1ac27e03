package student.gotoschool.com.pad;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.event.LogoutEvent;

/**
 * Base of the app's screens: binds the layout of {@link #getLayoutId()}, then calls {@link #init()}.
 * Registered with the EventBus while created, so that a session that ends elsewhere closes it.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends RxAppCompatActivity {

    private B binding;

    private ProgressBar loading;

    private boolean resumed;

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RetrofitClient.init(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public B getBinding() {
        return binding;
    }

    public void setLoadingVisible(boolean visible) {
        if (loading == null) {
            loading = new ProgressBar(this);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * Closes every screen behind the one in front: posted when the session ends (the screen that
     * posts it then opens the login screen) and when the main screen is left with Back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (!resumed) {
            finish();
        }
    }
}
