/*
 * ScrollView that reports each scroll change to an optional ScrollBottomListener, together with
 * whether the bottom of its first child has been reached.
 */
package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zl.mapschoolteacher.interfaces.ScrollBottomListener;

/**
 * 能告诉外面是否已滚到底部的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    private ScrollBottomListener scrollBottomListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener hears every scroll step, with isBottom true once the child's bottom edge is in
     * view.
     */
    public void setScrollBottomListener(ScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Nothing is reported when there is no listener or no child.
        if (scrollBottomListener != null && getChildCount() > 0) {
            // It is the bottom once the visible lower edge reaches the child's height; with a
            // child of 1000, a view of 400 and t at 600, 1000 >= 1000 is true.
            boolean isBottom = t + getHeight() >= getChildAt(0).getMeasuredHeight();
            scrollBottomListener.onScrollBottomState(this, l, t, oldl, oldt, isBottom);
        }
    }
}
