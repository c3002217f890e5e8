/*
 * Lists one row per mark of an EntertainmentBean, reusing the star-row layout with its letter
 * header and score hidden. Each row sums the points of the student's competitions and joins their
 * names. update swaps the whole bean and redraws the list.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.EntertainmentBean;

/**
 * Competition stars of a class (sports 3100, arts 4300): one row a student with the stars of all
 * the competitions and the competitions by name.
 */
public class WenyuAdapter extends BaseAdapter {
    private Context context;
    private EntertainmentBean bean;

    public WenyuAdapter(Context context, EntertainmentBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void update(EntertainmentBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A missing bean or marks list gives an empty list instead of a crash.
        return bean == null || bean.getMarks() == null ? 0 : bean.getMarks().size();
    }

    @Override
    public EntertainmentBean.MarksBean getItem(int position) {
        // Assumes marks is present; getView only asks for positions below getCount, which already
        // checked it.
        return bean.getMarks().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout root's own layout parameters are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenyu_class, null);
        }
        EntertainmentBean.MarksBean mark = getItem(position);
        // For competitions with points 2 and 3 named X and Y, the row shows 5 and "X Y". With no
        // array it shows 0 and an empty name line.
        int point = 0;
        StringBuilder names = new StringBuilder();
        if (mark.getArray() != null) {
            for (EntertainmentBean.MarksBean.ArrayBean item : mark.getArray()) {
                point += item.getPoint();
                names.append(names.length() > 0 ? " " : "").append(item.getCname());
            }
        }
        // This list has no letter groups or score, so both views are hidden on every bind.
        convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.ManName)).setText(mark.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_namber)).setText(names);
        ((TextView) convertView.findViewById(R.id.tv_point)).setText(String.valueOf(point));
        convertView.findViewById(R.id.tv_scroe).setVisibility(View.GONE);
        Glide.with(context).load(mark.getAvatar()).into((ImageView) convertView.findViewById(R.id.ManImg));
        return convertView;
    }
}
