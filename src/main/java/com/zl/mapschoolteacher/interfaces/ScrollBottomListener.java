/*
 * Listener told of each scroll change of an ObservableScrollView and whether it is at the bottom.
 */
package com.zl.mapschoolteacher.interfaces;

import com.zl.mapschoolteacher.View.ObservableScrollView;

public interface ScrollBottomListener {
    public void onScrollBottomState(ObservableScrollView observableScrollView,
                                    int l, int t, int oldl, int oldt, boolean isBottom);

}
