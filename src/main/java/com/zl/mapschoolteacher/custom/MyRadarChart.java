package com.zl.mapschoolteacher.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quality report's radar chart: a SpiderWebChart whose spokes each have their own maximum
 * (the class's best in that dimension).
 */
public class MyRadarChart extends SpiderWebChart {
    private float[] maxScore;

    public MyRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScore(float[] maxScore) {
        this.maxScore = maxScore;
        invalidate();
    }

    @Override
    protected float max(int spoke) {
        return maxScore != null && spoke < maxScore.length ? maxScore[spoke] : super.max(spoke);
    }
}
