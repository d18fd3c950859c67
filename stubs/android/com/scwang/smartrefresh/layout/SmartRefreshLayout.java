/*
 * Stand-in for the pull-to-refresh library's layout, which no registry here serves: written from
 * the app's calls. Pulling its content down from the top by more than the header's height starts
 * a refresh: the content stays lowered by the header and the listener set with
 * setOnRefreshListener is called; finishRefresh(delay) ends it after delay ms and the content goes
 * back up.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int headerHeight;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the refresh listener.
     */
    public RefreshLayout setOnRefreshListener(OnRefreshListener onRefreshListener) {
        listener = onRefreshListener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            offsetContent(0);
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > touchSlop && !content().canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = Math.max(0, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    offsetContent(Math.min(pulled / 2, headerHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!refreshing && pulled / 2 >= headerHeight) {
                    refreshing = true;
                    offsetContent(headerHeight);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (!refreshing) {
                    offsetContent(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    offsetContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private View content() {
        return getChildAt(0);
    }

    private void offsetContent(float offset) {
        if (getChildCount() > 0) {
            content().setTranslationY(offset);
        }
    }
}
