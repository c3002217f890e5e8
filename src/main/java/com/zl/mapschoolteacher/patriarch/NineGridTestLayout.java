/*
 * Shows up to nine images in a three-column grid, loading each URL with Glide into a fixed-size
 * square with center cropping.
 */
package com.zl.mapschoolteacher.patriarch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，每行 3 张
 */
public class NineGridTestLayout extends GridLayout {

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setUrlList(List<String> urlList) {
        // Clears the earlier images, so calling this again on the same view does not stack a new
        // set on top of the old one.
        removeAllViews();
        // This is 90dp in pixels; for example, at density 3 it is 270 px.
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        // URLs past the ninth are ignored, and a null list throws.
        for (int i = 0; i < urlList.size() && i < 9; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(4, 4, 4, 4);
            addView(iv, lp);
            Glide.with(getContext()).load(urlList.get(i)).into(iv);
        }
    }
}
