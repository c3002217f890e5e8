/*
 * Fills a grid with one centred, grey-text cell per StudentsBean from the caller's list. Each cell
 * is a plain TextView built in code, not inflated from a layout.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.mapschoolteacher.bean.StudentsBean;

import java.util.List;

/**
 * 已选学生的格子：每格一个学生姓名
 */
public class StudentGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<StudentsBean> list;

    public StudentGridViewAdapter(Context context, List<StudentsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public StudentsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always a TextView here, because this adapter only ever returns
        // TextViews.
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        tv.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not density-independent units.
        tv.setPadding(4, 12, 4, 12);
        tv.setTextColor(Color.parseColor("#333333"));
        // The class list's students carry userName, the other pickers' studentName.
        StudentsBean s = list.get(position);
        // When both names are null, TextView treats the null as empty and the cell shows no text.
        tv.setText(s.getUserName() != null ? s.getUserName() : s.getStudentName());
        return tv;
    }
}
