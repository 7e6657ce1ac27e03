/*
 * Wraps an RxLifecycle provider so callers can get a transformer that ends a stream at a chosen
 * lifecycle event. It also holds a one-holder flag: acquire succeeds only when the flag is clear,
 * and release clears it again.
 */
package student.gotoschool.com.pad;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class LifecycleBinder<E> {

    private final LifecycleProvider<E> lifecycleProvider;
    private boolean acquired = false;


    public LifecycleBinder(LifecycleProvider<E> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    protected <T> LifecycleTransformer<T> bindToLifecycle(E event) {
        return lifecycleProvider.bindUntilEvent(event);
    }

    /**
     * Returns true only to the first caller after construction or after the last release; any
     * further call returns false until release runs.
     */
    public boolean acquire() {
        if (acquired) {
            return false;
        } else {
            acquired = true;
            return true;
        }
    }

    public void release() {
        acquired = false;
    }

    public boolean isAcquired() {
        return acquired;
    }
}
