/*
 * Turns pages on a timer: next advances one page and reschedules itself every INTERVAL
 * milliseconds. setAutoPlaying starts or stops that cycle, and detaching from the window stops it.
 * Page changes, both automatic and swiped, reach the listener set through
 * setOnBannerScrollListener.
 */
package student.gotoschool.com.pad.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The self-study home's banner: pages of images that turn by themselves while autoplay is on,
 * and report each page they reach.
 */
public class BannerLayout extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                // Wraps from the last page to the first: with 4 pages, page 3 moves to (3 + 1) % 4
                // = 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            // Rescheduled even when there is no adapter or no page, so the cycle keeps running
            // until it is removed.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        // Any pending turn is cleared first, so calling this twice with true still leaves only one
        // cycle running.
        removeCallbacks(next);
        if (autoPlaying) {
            postDelayed(next, INTERVAL);
        }
    }

    public void setOnBannerScrollListener(final OnBannerScrollListener listener) {
        // Each call adds another page listener rather than replacing the previous one.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onScrolled(position);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so the timer does not keep turning a pager that has left the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnBannerScrollListener {
        void onScrolled(int position);
    }
}
