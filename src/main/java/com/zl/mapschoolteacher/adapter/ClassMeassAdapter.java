/*
 * Drives a grid of class choices preceded by an extra "全部" cell at position 0, with course
 * positions shifted by one. Each TeacherCourse's selected flag lives in a map that select toggles,
 * selectAll sets for every key, and getSelect reads back as a set. getView colours a cell from
 * that map, or from the selectAll flag for the first cell. Courses come either from the database
 * in the constructor or from addAll.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassMeassAdapter extends BaseAdapter {
    List<TeacherCourse> list = new ArrayList<TeacherCourse>();
    /**
     * Selection flag per course. Every course in the list must have an entry, or unboxing its null
     * value in getView, select or getSelect throws.
     */
    Map<TeacherCourse, Boolean> map = new HashMap<TeacherCourse, Boolean>();
    /**
     * Decides only how the "全部" cell at position 0 is drawn.
     */
    boolean selectAll = false;
    public Activity mContext;
    private LayoutInflater mInflater;

    public ClassMeassAdapter(Activity c, boolean isTest) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        if (isTest) {
            // Loads the courses of the current user and keeps those with master equal to 1, each
            // starting unselected.
            List<TeacherCourse> temp = DbUtils.getTeacherCourseByTid(MyApplication.getUser_2().getMId());

            if (temp != null && temp.size() > 0) {
                for (TeacherCourse teacherCourse : temp) {
                    if (teacherCourse.getMaster() == 1) {
                        list.add(teacherCourse);
                    }
                }
                for (TeacherCourse teacherCourse : list) {
                    map.put(teacherCourse, false);
                }
            }
        }
    }

    /**
     * Walks the list rather than the map, so only courses currently shown can be returned.
     */
    public Set<TeacherCourse> getSelect() {
        Set<TeacherCourse> temp = new HashSet<TeacherCourse>();
        for (TeacherCourse teacherCourse : list) {
            if (map.get(teacherCourse)) {
                temp.add(teacherCourse);
            }
        }
        return temp;
    }

    public void select(TeacherCourse teacherCourse) {
        // Toggles the current flag, for example false to true. A course with no entry makes the
        // unboxing throw.
        map.put(teacherCourse, !map.get(teacherCourse));
        notifyDataSetChanged();
    }

    public void selectAll() {
        selectAll = true;
        // Iterates the map's keys, so it also marks any courses still in the map from a list that
        // addAll has since replaced.
        for (TeacherCourse teacherCourse : map.keySet()) {
            map.put(teacherCourse, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra cell for "全部". Example: 2 courses give a count of 3.
        return list.size() + 1;
    }

    @Override
    public TeacherCourse getItem(int position) {
        // Position 0 has no course and returns null. Position n maps to list index n - 1.
        if (position == 0) {
            return null;
        }
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHodler holder;

        if (convertView == null) {
            holder = new ViewHodler();

            v = mInflater.inflate(R.layout.class_text_fabu, null);

            holder.tvName = v.findViewById(R.id.tv_class);
            holder.ll_id = v.findViewById(R.id.ll_id);

            v.setTag(holder);
        } else {
            holder = (ViewHodler) v.getTag();
        }
        // Example: position 2 draws list.get(1), and its colour comes from that course's map flag.
        if (position == 0) {
            holder.tvName.setText("全部");
            if (selectAll) {
                v.setBackgroundResource(R.drawable.textview_green_border);
                holder.tvName.setTextColor(Color.parseColor("#4bc975"));
            } else {
                v.setBackgroundResource(R.drawable.textview_uncheck);
                holder.tvName.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            holder.tvName.setText(list.get(position - 1).getClassName());
            if (map.get(list.get(position - 1))) {
                v.setBackgroundResource(R.drawable.textview_green_border);
                holder.tvName.setTextColor(Color.parseColor("#4bc975"));
            } else {
                v.setBackgroundResource(R.drawable.textview_uncheck);
                holder.tvName.setTextColor(Color.parseColor("#999999"));
            }
        }
        return v;
    }

    /**
     * Replaces the list with the given one and resets each of its courses to unselected. A null
     * argument is ignored.
     */
    public void addAll(List<TeacherCourse> temp) {
        if (temp != null) {
            list = temp;
            notifyDataSetChanged();
            for (TeacherCourse teacherCourse : list) {
                map.put(teacherCourse, false);
            }
        }
    }

    final class ViewHodler {
        LinearLayout ll_id;
        TextView tvName;
    }

}
