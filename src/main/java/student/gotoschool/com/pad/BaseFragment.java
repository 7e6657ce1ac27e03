/*
 * Gives each fragment a data-bound view and runs its setup once that view exists. onCreateView
 * keeps the binding, onViewCreated registers with the EventBus when needed and then calls init(),
 * and onDestroyView unregisters.
 */
package student.gotoschool.com.pad;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's fragments: inflates and binds the layout of {@link #getLayout()}, then calls
 * {@link #init()}. A fragment with {@code @Subscribe} methods is registered with the EventBus while
 * its view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends RxFragment {

    private B binding;

    public abstract int getLayout();

    public abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the root to the container to the fragment framework.
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a subscriber without @Subscribe methods and a second registration of
        // the same object, hence both checks.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reads only the methods declared by the concrete subclass, so a subscriber method it merely
     * inherits is not counted.
     */
    private boolean hasSubscribers() {
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public B getBinding() {
        return binding;
    }

    /**
     * Usable only after onCreateView has set the binding.
     */
    public View getRootView() {
        return binding.getRoot();
    }

    public void setLoadingVisible(boolean visible) {
        // Under any other host, or when getActivity() is null, the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setLoadingVisible(visible);
        }
    }
}
