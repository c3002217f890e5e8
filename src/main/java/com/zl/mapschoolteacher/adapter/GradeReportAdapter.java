/*
 * Binds a list of per-course score entries to rows that each show the course name, the raw score
 * text and a progress bar. The bar's foreground colour comes from the entry's level string, and
 * its fill is the score truncated to an int. The list reference is held directly, so callers
 * refresh the view after swapping it through setData.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.MyProgressView;
import com.zl.mapschoolteacher.bean.StudentQuaRepBean;

import java.util.List;

/**
 * 品质观察年级报告recycleView的适配器
 */
public class GradeReportAdapter extends RecyclerView.Adapter<GradeReportAdapter.MyViewHolder> {
    private Context mContext;
    private List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> mList;

    public GradeReportAdapter(Context context, List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Only swaps the list reference; the RecyclerView redraws from it once the caller triggers a
     * refresh such as notifyDataSetChanged.
     */
    public void setData(List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_grade_report, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentQuaRepBean.DataBean.StudentBean.ScoresBean scoresBean = mList.get(position);
        holder.mCNameTv.setText(scoresBean.getCourseName());
        // The four level checks are independent and compare exact strings, so a level outside
        // these four values sets no colour here.
        if (scoresBean.getLevel().equals("优秀")) {
            holder.mProgress.setForeground(Color.parseColor("#4cc776"));
        }
        if (scoresBean.getLevel().equals("良好")) {
            holder.mProgress.setForeground(Color.parseColor("#46acfb"));
        }
        if (scoresBean.getLevel().equals("合格")) {
            holder.mProgress.setForeground(Color.parseColor("#f1be00"));
        }
        if (scoresBean.getLevel().equals("不合格")) {
            holder.mProgress.setForeground(Color.parseColor("#e77056"));
        }

        // The score arrives as a string, is parsed as a float, then cast down toward zero, e.g.
        // "87.6" gives progress 87 while the text beside it shows "87.6"; a non-numeric score
        // makes parseFloat throw NumberFormatException.
        holder.mProgress.setProgress((int) (Float.parseFloat(scoresBean.getScore())));
        holder.mCValTv.setText(scoresBean.getScore());


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mCNameTv;
        MyProgressView mProgress;
        TextView mCValTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCNameTv = itemView.findViewById(R.id.qualityRep_cNameTv);
            mProgress = itemView.findViewById(R.id.qualityRep_Progress);
            mCValTv = itemView.findViewById(R.id.qualityRep_cValTv);
        }
    }


}
