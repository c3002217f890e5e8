/*
 * Listener that receives an ObservableScrollView's new and previous scroll offsets whenever it
 * scrolls.
 */
package com.zl.mapschoolteacher.interfaces;

import com.zl.mapschoolteacher.View.ObservableScrollView;

public interface ScrollViewListener {

    public void onScrollChanged(ObservableScrollView scrollView,
                                int x, int y, int oldx, int oldy);

}
