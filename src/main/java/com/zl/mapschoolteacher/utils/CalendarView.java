/*
 * Builds a Monday-first month grid once in the constructor: a header row plus six rows of seven
 * TextViews kept in days. show() refills those same cells whenever month, currWeekMaxDay or
 * selectDate changes. setCalendarData jumps to a month counted from today, while clickLeftMonth
 * and clickRightMonth step from the month on screen. A tap goes through onDayClick, which updates
 * the selection, redraws, then reports a span to the listener. In multi-select mode two taps make
 * one span.
 */
package com.zl.mapschoolteacher.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历：一行星期（一至日）和六行日期，点一天选中它并回调。
 * 晚于 setCurrWeekMaxDay 给的日期的天灰显，不能选。
 */
public class CalendarView extends LinearLayout {

    /**
     * Header labels in column order; show() puts Monday in column 0, so the labels and the dates
     * stay aligned.
     */
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private Calendar month = Calendar.getInstance();//所显示月份的1号
    private Date currWeekMaxDay;
    private boolean selectMore;
    private Date downDate;//多选时第一次点的日期
    /**
     * Compared with equals against cell dates built at midnight, so it matches only a day taken
     * from this view; null highlights nothing.
     */
    private Date selectDate;
    private OnItemClickListener onItemClickListener;
    /**
     * The 42 cells fill six rows of seven, indexed row * 7 + column; the worst case, a 31-day
     * month starting on Sunday, ends in cell 36.
     */
    private TextView[] days = new TextView[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The grid rows must exist before setCalendarData runs, because show() writes into every entry
     * of days.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(row(WEEK.length, null));
        for (int i = 0; i < 6; i++) {
            addView(row(7, i));
        }
        setCalendarData(0);
    }

    /**
     * A null week builds the header from WEEK; a row number stores each cell in days. Zero width
     * with weight 1 gives equal columns.
     */
    private LinearLayout row(int count, Integer week) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 12, 0, 12);
            if (week == null) {
                tv.setText(WEEK[i]);
            } else {
                days[week * 7 + i] = tv;
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /**
     * Shows the month offset months from the current one: 0 is this month, -1 the one before.
     */
    public void setCalendarData(int offset) {
        // A fresh instance on each call makes offset relative to today, not to the month on
        // screen: after two right steps, offset 0 returns to this month.
        month = Calendar.getInstance();
        month.add(Calendar.MONTH, offset);
        show();
    }

    private void show() {
        // Truncating to midnight of the 1st keeps each cell date comparable by exact time with
        // selectDate and currWeekMaxDay.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        // Monday is column 0: DAY_OF_WEEK 2 gives 0, Sunday (1) gives 6.
        int first = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Worked case: a 30-day month starting on Wednesday gives first = (4 + 5) % 7 = 2, so cell
        // 2 shows 1, cell 31 shows 30, and cells 32 to 41 stay blank.
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days.length; i++) {
            TextView tv = days[i];
            int day = i - first + 1;
            // Cells are reused across months, so every pass clears the old listener and highlight
            // before deciding what the cell shows.
            tv.setOnClickListener(null);
            tv.setBackgroundColor(Color.TRANSPARENT);
            if (day < 1 || day > max) {
                tv.setText("");
                tv.setClickable(false);
                continue;
            }
            Calendar c = (Calendar) month.clone();
            c.set(Calendar.DAY_OF_MONTH, day);
            final Date date = c.getTime();
            tv.setText(String.valueOf(day));
            // Days after the limit get no listener, because the loop continues before one is set;
            // a null limit greys nothing.
            if (currWeekMaxDay != null && date.after(currWeekMaxDay)) {
                tv.setTextColor(Color.LTGRAY);
                tv.setClickable(false);
                continue;
            }
            tv.setTextColor(Color.DKGRAY);
            if (date.equals(selectDate)) {
                tv.setBackgroundColor(Color.parseColor("#4bc975"));
                tv.setTextColor(Color.WHITE);
            }
            // Each listener captures its own cell's midnight date.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(date);
                }
            });
        }
    }

    /**
     * Worked case with selectMore: tapping the 10th stores it and reports the 10th to the 10th;
     * tapping the 5th then reports the 5th to the 10th and clears the stored start.
     */
    private void onDayClick(Date date) {
        // Single choice reports the day as both ends; with selectMore the first tap is kept
        // as the start and the second tap closes the span.
        Date down = date, up = date;
        if (selectMore && downDate == null) {
            downDate = date;
        } else if (selectMore) {
            down = downDate.before(date) ? downDate : date;
            up = downDate.before(date) ? date : downDate;
            downDate = null;
        }
        // Only the latest tap is highlighted, even when a two-day span is reported.
        selectDate = date;
        show();
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(down, up, date);
        }
    }

    /**
     * "year-month", the month counted from 1, e.g. "2024-5".
     */
    public String getYearAndmonth() {
        // Calendar.MONTH counts from 0, hence the added 1.
        return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
    }

    /**
     * Steps from the month on screen; show() sets it back to the 1st at midnight.
     */
    public String clickLeftMonth() {
        month.add(Calendar.MONTH, -1);
        show();
        return getYearAndmonth();
    }

    public String clickRightMonth() {
        month.add(Calendar.MONTH, 1);
        show();
        return getYearAndmonth();
    }

    /**
     * A first tap already stored in downDate is kept until the next tap made with selectMore on.
     */
    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
    }

    /**
     * Redraws at once, so cells past the new limit grey out immediately.
     */
    public void setCurrWeekMaxDay(Date currWeekMaxDay) {
        this.currWeekMaxDay = currWeekMaxDay;
        show();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * downDate is never after upDate; clickDate is the day tapped last.
     */
    public interface OnItemClickListener {
        void OnItemClick(Date downDate, Date upDate, Date clickDate);
    }
}
