package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The title on a podium place, drawn tilted like a ribbon (-30 degrees about its centre).
 */
public class RotateTextView extends AppCompatTextView {
    private static final float DEGREES = -30f;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
