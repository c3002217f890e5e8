// Stand-in for MPAndroidChart's AxisBase (MPAndroidChart is not served here): an axis, its range and look.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    Float axisMinimum;
    float granularity = 1f;
    int textColor = Color.DKGRAY;
    int axisLineColor = Color.GRAY;
    float axisLineWidth = 1f;
    float textSize = 10f;
    boolean drawGridLines = true;
    IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getTextSize() {
        return textSize;
    }

    // The label of a value: the formatter's, else the value.
    public String label(float value) {
        // Without a formatter the value is cut to a whole number, so 2.7 shows as 2;
        // MPAndroidChart's default formatter keeps decimals instead.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf((int) value);
    }
}
