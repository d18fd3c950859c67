/*
 * Turns pages of a ViewPager by itself. setCarouselFigureView installs an adapter and schedules a
 * runnable that moves one page forward, wraps to page 0 and reschedules itself every TURN_INTERVAL
 * ms. Detaching the view stops it. setViewPagerSpeed swaps the pager's internal scroller by
 * reflection so that each animated turn takes a fixed time.
 */
package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.exception.ExCatch;

import java.lang.reflect.Field;

/**
 * An image carousel: a pager that turns to its next page by itself every few seconds and wraps
 * after the last one.
 */
public class CarouselFigureView extends ViewPager {
    private static final int TURN_INTERVAL = 3000;
    /**
     * Given by the caller, not read from the adapter. With 0 or 1 the page never changes, but the
     * runnable keeps rescheduling.
     */
    private int pageCount;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) {
                // With 2 pages, page 0 goes to 1, then (1+1)%2 = 0.
                setCurrentItem((getCurrentItem() + 1) % pageCount, true);
            }
            postDelayed(this, TURN_INTERVAL);
        }
    };

    public CarouselFigureView(Context context) {
        super(context);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets how long, in ms, one page turn takes.
     */
    public void setViewPagerSpeed(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The requested duration is dropped, so every scroll the pager starts lasts
                    // the same time.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Shows the adapter's pages and starts turning them.
     */
    public void setCarouselFigureView(PagerAdapter adapter, int count) {
        pageCount = count;
        setAdapter(adapter);
        // Removing first keeps repeated calls from stacking several timers.
        removeCallbacks(turnPage);
        postDelayed(turnPage, TURN_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
