/*
 * Draws a ring chart for a 0–100 value: a full background circle, then an arc for the part done,
 * then the rounded percentage in the middle. All of it is sized from the view's shorter side, and
 * setProgress invalidates so the next onDraw repaints.
 */
package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 完成度圆环：灰色底环上画出已完成的百分比（如已读人数占比），中间写百分数
 */
public class CompleteView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** 0-100 */
    private float progress;

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#4bc975"));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything fits a square of side min(width, height) at the top-left; for a 200×120 view,
        // size is 120, stroke 12, and the oval runs from 12 to 108.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, size - stroke, size - stroke);
        ringPaint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#4bc975"));
        // The arc starts at -90 degrees (twelve o'clock) and sweeps 3.6 degrees per unit of
        // progress, so 25 gives a 90-degree arc.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, ringPaint);
        textPaint.setTextSize(size / 5);
        canvas.drawText(Math.round(progress) + "%", size / 2, size / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}
