/*
 * Turns vertical swipes over its first child into refresh or load-more calls. dispatchTouchEvent
 * records where the finger went down. On release it checks whether the travel passed a 60dp
 * threshold and whether the child can still scroll that way. busy then blocks any new trigger
 * until the caller reports back through refreshFinish or loadmoreFinish.
 */
package com.zl.mapschoolteacher.patriarch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载：内容到顶时下拉刷新，到底时上拉加载更多；结束时调 refreshFinish / loadmoreFinish
 */
public class PullToRefreshLayout extends LinearLayout {

    /** refreshFinish/loadmoreFinish state: done. */
    public static final int SUCCEED = 0;
    /** refreshFinish/loadmoreFinish state: failed. */
    public static final int FAIL = 1;

    private OnRefreshListener listener;
    private float downY;
    private boolean busy;
    /**
     * This is 60dp in pixels, for example 180 at density 3; shorter swipes trigger nothing.
     */
    private final int slop;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int refreshResult) {
        // Clearing busy is what lets the next swipe trigger again. Without this call, no further
        // refresh or load-more would fire.
        busy = false;
    }

    public void loadmoreFinish(int refreshResult) {
        busy = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !busy && getChildCount() > 0) {
            View content = getChildAt(0);
            // The value is positive when the finger moved down. For example, down at 100 and up at
            // 400 gives 300, which counts as a pull down.
            float dy = ev.getY() - downY;
            // canScrollVertically(-1) returns false when the child is already at its top.
            if (dy > slop && !content.canScrollVertically(-1)) {
                busy = true;
                listener.onRefresh(this);
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                busy = true;
                listener.onLoadMore(this);
            }
        }
        // Events still pass on to the children, so the content scrolls normally.
        return super.dispatchTouchEvent(ev);
    }
}
