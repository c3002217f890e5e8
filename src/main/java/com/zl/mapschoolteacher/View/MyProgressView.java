package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain horizontal progress bar (0 to 100): a grey track with the part done in the foreground
 * colour, as the quality report's course score bars (GradeReportAdapter) use it.
 */
public class MyProgressView extends View {
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBackground = Color.parseColor("#eeeeee");
    private int mForeground = Color.parseColor("#4cc776");
    private int mProgress;

    public MyProgressView(Context context) {
        super(context);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the part done. */
    public void setForeground(int color) {
        mForeground = color;
        invalidate();
    }

    public int getForegroundColor() {
        return mForeground;
    }

    /** The part done, held within 0 to 100. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float radius = h / 2f;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(mBackground);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mRect.set(0, 0, getWidth() * mProgress / (float) MAX, h);
        mPaint.setColor(mForeground);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
