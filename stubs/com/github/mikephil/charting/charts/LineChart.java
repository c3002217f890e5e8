// Stand-in for MPAndroidChart's LineChart (MPAndroidChart is not served here): draws the data it is given, its axes and their labels, at once (no animation, no touch).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Grid background and borders are never drawn here whatever the flag, unlike MPAndroidChart,
     * which draws them when set true.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        setData(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = 32 * density, top = 16 * density;
        float right = getWidth() - 16 * density, bottom = getHeight() - 24 * density;
        // The Y range always starts at 0 and reaches at least 1, ignoring setAxisMinimum and
        // putting negative values below the axis; MPAndroidChart fits the range to the data and
        // the axis settings.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 1;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float spanX = Math.max(1, maxX - minX), spanY = maxY - minY;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(xAxis.getAxisLineColor());
        // The X axis line is always at the bottom and the right axis is never drawn, whatever
        // setPosition or the enabled flags say.
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        // Labels go at every whole step from minX, ignoring granularity; MPAndroidChart spaces
        // them by granularity and label count.
        for (float x = minX; x <= maxX; x++) {
            canvas.drawText(xAxis.label(x), left + (x - minX) / spanX * (right - left), bottom + 16 * density, paint);
        }
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            int i = 0;
            for (Entry e : set.getValues()) {
                float px = left + (e.getX() - minX) / spanX * (right - left);
                float py = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (i++ == 0) {
                    path.moveTo(px, py);
                } else {
                    // Always straight segments: a CUBIC_BEZIER mode set on the data set is ignored
                    // here.
                    path.lineTo(px, py);
                }
            }
            Drawable fill = set.getFillDrawable();
            if (fill != null && !set.getValues().isEmpty()) {
                canvas.save();
                Path area = new Path(path);
                area.lineTo(left + (set.getValues().get(set.getValues().size() - 1).getX() - minX) / spanX * (right - left), bottom);
                area.lineTo(left + (set.getValues().get(0).getX() - minX) / spanX * (right - left), bottom);
                area.close();
                canvas.clipPath(area);
                fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.getValueTextSize() * density);
            i = 0;
            for (Entry e : set.getValues()) {
                float px = left + (e.getX() - minX) / spanX * (right - left);
                float py = bottom - (e.getY() - minY) / spanY * (bottom - top);
                paint.setColor(set.getColor());
                canvas.drawCircle(px, py, set.getCircleRadius() * density, paint);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(set.label(e, i++), px, py - 8 * density, paint);
            }
        }
    }
}
