/*
 * Adds equal padding around every grid cell of a RecyclerView.
 */
package com.zl.mapschoolteacher.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 图片格子之间的间距：每个格子四周各留 space 像素
 */
public class ChatDetailItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public ChatDetailItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets space / 2, so neighbours add up to about space: 10 gives 5 + 5, and an
        // odd 5 gives 2 + 2.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
