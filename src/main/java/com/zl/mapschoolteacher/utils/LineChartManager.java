/*
 * Styles a LineChart and fills it with one point per item. The constructor styles the chart, then
 * sets the data, so the chart is ready once the object exists. Item i is plotted at x = i + 1. The
 * x-axis formatter maps each x back to mItems to print that item's month. Touch and drag are off,
 * so the chart only displays.
 */
package com.zl.mapschoolteacher.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.javabean.GrowColumDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a student's growth track (stars month by month) on the given chart as soon as it is made:
 * one point a month at x = 1, 2, ..., labelled with the month in Chinese numerals and "星值" with
 * the stars, as StudentDetailActivity's monthly chart.
 */
public class LineChartManager {
    /**
     * Indexed by month minus one, so month 1 reads "一".
     */
    private static final String[] MONTHS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private final Context mContext;
    private final LineChart mLineChart;
    private final List<GrowColumDataBean.DataBean.ItemsBean> mItems;

    /**
     * All drawing happens here; there is no later refresh, so new data needs a new manager.
     */
    public LineChartManager(Context context, LineChart lineChart, List<GrowColumDataBean.DataBean.ItemsBean> items) {
        mContext = context;
        mLineChart = lineChart;
        mItems = items;
        // Styling comes first; showLineChart then attaches the data to the prepared axes.
        initChart();
        showLineChart();
    }

    private void initChart() {
        int colorTxt = mContext.getResources().getColor(R.color.text_9);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setDragEnabled(false);
        // With touch off there is no highlighting, zooming or dragging of points.
        mLineChart.setTouchEnabled(false);
        mLineChart.animateY(2500);
        mLineChart.animateX(1500);

        XAxis xAxis = mLineChart.getXAxis();
        YAxis leftYAxis = mLineChart.getAxisLeft();
        // Only the left axis shows values.
        mLineChart.getAxisRight().setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The minimum of 1 matches the first entry's x, and granularity 1 keeps labels on whole
        // months only.
        xAxis.setAxisMinimum(1f);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(colorTxt);
        xAxis.setAxisLineColor(colorTxt);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(10);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Worked case: x 3.0 gives index 2; if that item's month is 11 the label is "十一月".
                // An x outside the list prints just "月".
                int index = (int) value - 1;
                if (index < 0 || index >= mItems.size()) {
                    return "月";
                }
                return monthName(mItems.get(index).getMonth()) + "月";
            }
        });
        xAxis.setDrawGridLines(false);

        // The y-axis starts at zero, whatever the lowest star count is.
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setTextColor(colorTxt);
        leftYAxis.setAxisLineColor(colorTxt);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setTextSize(10);

        // Legend and description are hidden, which is why the data set's label can stay empty.
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
    }

    private void showLineChart() {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            // The x position is the list order, not the month number, so the points stay evenly
            // spaced even when months are skipped.
            entries.add(new Entry(i + 1, mItems.get(i).getIntegral()));
        }
        int color = mContext.getResources().getColor(R.color.new_bg);
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleHoleRadius(3f);
        lineDataSet.setCircleColor(color);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(color);
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The y value is truncated to an int, so 12.0 prints as "星值12".
                return "星值" + (int) entry.getY();
            }
        });
        // The area under the line is filled with the gradient drawable.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(mContext.getResources().getDrawable(R.drawable.gradient_color));
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineChart.setData(new LineData(lineDataSet));
    }

    /** Months 1 to 12 in Chinese numerals, e.g. 11 gives "十一"; any other value gives "". */
    static String monthName(int month) {
        // Out-of-range values such as 0 or 13 give "", leaving the label as just "月".
        return month >= 1 && month <= 12 ? MONTHS[month - 1] : "";
    }
}
