// Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart is not served here): the chart's drawing area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    final RectF content = new RectF();

    public RectF getContentRect() {
        return content;
    }
}
