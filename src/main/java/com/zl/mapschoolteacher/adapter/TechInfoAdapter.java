/*
 * Shows courses as toggleable text cells and records which course ids the user has picked. The
 * constructor works out one cell height from the screen width. getView binds each course and
 * attaches a click toggle. Every selection is written into the id list handed in by the caller,
 * which getCheckedIds later returns. That same list is read on every bind, so recycled views show
 * the current selection.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.CourseListActivity;
import com.zl.mapschoolteacher.javabean.SchoolCourseListBean;
import com.zl.mapschoolteacher.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TechInfoAdapter extends BaseAdapter {

    Context context;
    List<SchoolCourseListBean.DataBean> courseList = new ArrayList<>();
    /**
     * Height in pixels for every cell, computed once: screen width minus 72dp of padding, split
     * four ways. For example, a 1080px screen whose padding converts to 216px gives (1080-216)/4 =
     * 216.
     */
    private final int item_width;
    /**
     * The caller's list, held by reference, so toggles here change it directly.
     */
    private ArrayList<String> checkedId;

    public TechInfoAdapter(CourseListActivity courseListActivity, List<SchoolCourseListBean.DataBean> courseList, ArrayList<String> setTechs) {
        this.context = courseListActivity;
        this.courseList = courseList;
        this.checkedId = setTechs;

        WindowManager wm = courseListActivity.getWindowManager();
        DisplayMetrics homeMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(homeMetrics);
        int screen_W = homeMetrics.widthPixels;

        int padding = DensityUtils.dp2px(courseListActivity,72);
        item_width=(screen_W-padding)/4;

        Log.w("item_width",screen_W+"="+padding+"="+item_width);
    }

    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflated only when no recycled view is offered; a recycled one keeps its old text,
            // listener and checked state until they are overwritten below.
            convertView = View.inflate(context, R.layout.item_teach,null);
        }

        CheckedTextView textView = convertView.findViewById(R.id.tv_name);
        textView.setHeight(item_width);


        SchoolCourseListBean.DataBean dataBean = courseList.get(position);
        if(null != dataBean){
            final String courseId = dataBean.getmId();

            //点击
            final   CheckedTextView finalTextView = textView;
            // A new listener replaces any left from a previous row, so a click always toggles this
            // position's course id.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!finalTextView.isChecked())
                    {
                        finalTextView.setChecked(true);
                        checkedId.add(courseId);
                        Log.w("res_item",  "add");
                        finalTextView.setTextColor(context.getResources().getColor(R.color.white));

                    }else {
                        //已选择就移除
                        checkedId.remove(courseId);
                        Log.w("res_item",  "remove");
                        finalTextView.setChecked(false);
                        finalTextView.setTextColor(context.getResources().getColor(R.color.text_3));


                    }


                }
            });

            textView.setText(dataBean.getCourseName());

            // Restores the checked state and colour from the shared list, because a recycled view
            // may still show another row's state.
            if(checkedId.contains(courseId)){
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setChecked(true);
            }else{
                textView.setTextColor(context.getResources().getColor(R.color.text_3));
                textView.setChecked(false);
            }
        }



        return convertView;
    }


    public List<String> getCheckedIds() {
        Log.w("res_list",  checkedId.toString());
        return checkedId;
    }
}
