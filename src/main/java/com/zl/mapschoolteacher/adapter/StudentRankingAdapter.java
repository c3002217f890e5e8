/*
 * Lists students ranked fourth and lower in a RecyclerView, skipping the first three entries of
 * the supplied list. Each row shows the rank, point value, avatar, name and achievement name.
 * Tapping a row opens WebActivity on a report page for that student's sid.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.WebActivity;
import com.zl.mapschoolteacher.bean.StudentsRankingBean;

import java.util.List;

public class StudentRankingAdapter extends RecyclerView.Adapter<StudentRankingAdapter.MyViewHolder> {
    private Context mContext;
    private List<StudentsRankingBean.DataBean> mList;

    public StudentRankingAdapter(Context context, List<StudentsRankingBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the list reference and redraws all rows; item count and the offset of three are
     * then based on the new list.
     */
    public void setData(List<StudentsRankingBean.DataBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_studentsort_listview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row p shows entry p + 3 under rank label p + 4. For example, row 0 shows the fourth
        // entry as rank 4.
        final StudentsRankingBean.DataBean bean = mList.get(position + 3);
        holder.sort_tv.setText((position + 4) + "");
        holder.score_tv.setText(bean.getPoint());
        Glide.with(mContext).load(bean.getHeadImg()).into(holder.head_image);
        holder.name_tv.setText(bean.getStudentName());
        holder.title_tv.setText(bean.getAchieveName());
        // The final bean ties the click to the entry bound here. WebActivity receives a fixed
        // title, a URL ending in the student's sid, and isShow false.
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "综合素质报告单").putExtra("url", "http://reports.example/t_report.html?sid=" + bean.getSid()).putExtra("isShow", false);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Three fewer rows than entries (never below zero), matching the offset in onBindViewHolder. For example, 10
        // entries give 7 rows.
        return Math.max(0, mList.size() - 3);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLl;
        TextView sort_tv, name_tv, title_tv, score_tv, tv_xingzhi;
        ImageView head_image, green_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootLl = itemView.findViewById(R.id.rootLl);
            sort_tv = itemView.findViewById(R.id.sort_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            title_tv = itemView.findViewById(R.id.title_tv);
            score_tv = itemView.findViewById(R.id.score_tv);
            head_image = itemView.findViewById(R.id.head_image);
            tv_xingzhi = itemView.findViewById(R.id.tv_xingzhi);
            green_iv = itemView.findViewById(R.id.green_iv);
        }
    }


}
