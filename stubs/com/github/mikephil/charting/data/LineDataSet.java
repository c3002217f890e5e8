// Stand-in for MPAndroidChart's LineDataSet (MPAndroidChart is not served here): the points of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    final List<Entry> entries;
    final String label;
    int color = Color.BLUE;
    float lineWidth = 1f;
    float circleRadius = 4f;
    boolean drawCircleHole = true;
    float circleHoleRadius = 2f;
    /**
     * The stub's LineChart draws circles in the line colour, so this colour and the hole settings
     * are not used, unlike MPAndroidChart.
     */
    int circleColor = Color.BLUE;
    float valueTextSize = 10f;
    int valueTextColor = Color.BLACK;
    IValueFormatter valueFormatter;
    boolean drawFilled;
    Drawable fillDrawable;
    Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public Drawable getFillDrawable() {
        return drawFilled ? fillDrawable : null;
    }

    public List<Entry> getValues() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    // The legend's form: the stand-in draws no legend.
    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    // The label drawn at a point: the formatter's, else the value.
    public String label(Entry e, int index) {
        // The point's place in its set goes where MPAndroidChart passes the data set's index, and
        // the view port handler is null.
        return valueFormatter != null ? valueFormatter.getFormattedValue(e.getY(), e, index, null) : String.valueOf(e.getY());
    }
}
