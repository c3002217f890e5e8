/*
 * Shows exam results as a ranked list of students, in the order the list was given. Each row shows
 * a rank taken from its position, the name, the avatar, two numbers from the entry and an icon for
 * the entry's trend. setData swaps the list and refreshes every row.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.StudentsScoreBean;

import java.util.List;

public class ExamGradeScoreAdapter extends RecyclerView.Adapter<ExamGradeScoreAdapter.CourseViewHolder> {
    private List<StudentsScoreBean.DataBean> mScoreList;
    private Context mContext;

    public ExamGradeScoreAdapter(Context context, List<StudentsScoreBean.DataBean> data) {
        mScoreList = data;
        mContext = context;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_testscore, parent, false));
    }

    public void setData(List<StudentsScoreBean.DataBean> data) {
        mScoreList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CourseViewHolder holder, final int position) {
        // The rank is the position plus one, so the list must arrive already sorted; the first row
        // shows 1.
        holder.sort_tv.setText(position + 1 + "");
        holder.name_tv.setText(mScoreList.get(position).getStudentName());
        Glide.with(mContext).load(mScoreList.get(position).getHeadImg()).into(holder.head_iv);
        String scoreStr;
        // The first three rows show their point value in gold and the rest in the normal text
        // color. The color is set on every bind so recycled rows don't keep the gold.
        if (position < 3) {
            holder.score_tv.setTextColor(mContext.getResources().getColor(R.color.gold));
        } else {
            holder.score_tv.setTextColor(mContext.getResources().getColor(R.color.text_3));
        }
        StudentsScoreBean.DataBean dataBean = mScoreList.get(position);
        if (dataBean != null) {
            holder.score_tv.setText(dataBean.getPoint() + "");
            // A trailing ".0" or ".00" is dropped by converting to int: 95.0 shows as 95, while
            // 95.5 stays 95.5. Because only whole values take that path, truncation loses nothing.
            scoreStr = String.valueOf(dataBean.getScore());
            if (scoreStr.endsWith(".0")) {
                scoreStr = "" + dataBean.getScore().intValue();
            }
            if (scoreStr.endsWith(".00")) {
                scoreStr = "" + dataBean.getScore().intValue();
            }
            holder.sort_score_tv.setText(scoreStr);
            if (!TextUtils.isEmpty(dataBean.getTrend() + "")) {
                // A trend of 1 shows the up arrow, -1 the down arrow, and any other value the
                // unchanged icon.
                if (dataBean.getTrend() == 1) {
                    holder.state_ranking.setImageResource(R.drawable.icc_score_up_icon);
                } else if (dataBean.getTrend() == -1) {
                    holder.state_ranking.setImageResource(R.drawable.icc_score_drow_icon);
                } else {
                    holder.state_ranking.setImageResource(R.drawable.onchange_image);
                }
            }
        } else {
            // A null entry shows 0 in both number fields.
            holder.score_tv.setText("0");
            holder.sort_score_tv.setText("0");
        }

    }

    @Override
    public int getItemCount() {
        return mScoreList.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView sort_image;
        ImageView head_iv;
        TextView sort_tv;
        TextView name_tv;
        TextView score_tv;
        TextView sort_score_tv;
        ImageView state_ranking;

        public CourseViewHolder(View itemView) {
            super(itemView);
            sort_image = itemView.findViewById(R.id.sort_iv);
            head_iv = itemView.findViewById(R.id.head_image);
            sort_tv = itemView.findViewById(R.id.sort_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            score_tv = itemView.findViewById(R.id.score_tv);
            sort_score_tv = itemView.findViewById(R.id.sort_score_tv);
            state_ranking = itemView.findViewById(R.id.state_ranking);
        }
    }
}
