/*
 * Lists students with their mark in one subject, ranked by list order. The first three rows get
 * medal images instead of a rank number. For each student, the mark entries are searched for the
 * one named subject, and its point and score values are shown. With no subject given, both show 0.
 * Views are recycled through a ViewHolder stored as the row's tag.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.EntertainmentBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectScoreAdapter extends BaseAdapter {
    Context context;
    List<EntertainmentBean.MarksBean> list;
    String subject;

    public SubjectScoreAdapter(List<EntertainmentBean.MarksBean> data, Context context, String subject) {
        // A null list becomes an empty one, so getCount returns 0 and no row is built.
        if (data == null) {
            list = new ArrayList<>();
        } else {
            list = data;
        }
        this.context = context;
        this.subject = subject;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_subjectscore, null);
            holder.sort_image = convertView.findViewById(R.id.sort_iv);
            holder.head_iv = convertView.findViewById(R.id.head_image);
            holder.sort_tv = convertView.findViewById(R.id.sort_tv);
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.score_tv = convertView.findViewById(R.id.score_tv);
            holder.sort_score_tv = convertView.findViewById(R.id.sort_score_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets both visibilities, so a recycled row never keeps the wrong one.
        // INVISIBLE keeps the hidden view's space, so row widths stay aligned. From position 3 the
        // label is position + 1, for example "4".
        if (position == 0) {
            holder.sort_image.setVisibility(View.VISIBLE);
            holder.sort_tv.setVisibility(View.INVISIBLE);
            holder.sort_image.setBackgroundResource(R.drawable.score_first);
        } else if (position == 1) {
            holder.sort_image.setVisibility(View.VISIBLE);
            holder.sort_tv.setVisibility(View.INVISIBLE);
            holder.sort_image.setBackgroundResource(R.drawable.score_second);
        } else if (position == 2) {
            holder.sort_image.setVisibility(View.VISIBLE);
            holder.sort_tv.setVisibility(View.INVISIBLE);
            holder.sort_image.setBackgroundResource(R.drawable.score_third);
        } else {
            holder.sort_image.setVisibility(View.INVISIBLE);
            holder.sort_tv.setVisibility(View.VISIBLE);
            holder.sort_tv.setText((position + 1) + "");
        }
        if (list.size() > position) {
            holder.name_tv.setText(list.get(position).getUserName());
            // A null or empty subject skips the search and shows 0 in both score fields.
            if (subject != null && !"".equals(subject)) {
                // Only the first mark whose name equals subject is shown. If none matches, both
                // score fields stay empty.
                holder.score_tv.setText("");
                holder.sort_score_tv.setText("");
                for (EntertainmentBean.MarksBean.ArrayBean arrayBean : list.get(position).getArray()) {
                    if (arrayBean.getCname().equals(subject)) {
                        holder.score_tv.setText(arrayBean.getPoint() + "");
                        holder.sort_score_tv.setText(arrayBean.getScore() + "");
                        break;
                    }
                }
            } else {
                holder.score_tv.setText("" + 0);
                holder.sort_score_tv.setText("" + 0);
            }
            // The avatar is loaded for every row, whether or not a subject mark was found.
            Glide.with(context).load(list.get(position).getAvatar()).into(holder.head_iv);
        }
        return convertView;
    }

    class ViewHolder {
        TextView sort_tv, name_tv, score_tv, sort_score_tv;
        ImageView head_iv, sort_image;
    }
}
