/*
 * Shows courses as selectable tabs in a RecyclerView and highlights the row at the selected index.
 * Clicks go to a listener from ExamGradeActivity along with the row position. The selection moves
 * only when setPosition is called, which redraws every row.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.ExamGradeActivity;
import com.zl.mapschoolteacher.bean.ImportCourseBean;

import java.util.List;

public class ExamGradeCourseAdapter extends RecyclerView.Adapter<ExamGradeCourseAdapter.CourseViewHolder> {
    private List<ImportCourseBean.DataBean> mCourseList;
    private Context mContext;

    public ExamGradeCourseAdapter(Context context, List<ImportCourseBean.DataBean> data) {
        mCourseList = data;
        mContext = context;
    }

    private ExamGradeActivity.OnItemClickLitener mOnItemClickLitener;
    /**
     * Index of the highlighted course. It starts at 0, so the first course is highlighted before
     * any click.
     */
    private int mSelPosition = 0;

    public void setOnItemClickLitener(ExamGradeActivity.OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_evaluate_tags_item, parent, false));
    }

    public void setData(List<ImportCourseBean.DataBean> data) {
        mCourseList = data;
        notifyDataSetChanged();
    }

    public void setPosition(int mSelPosition) {
        this.mSelPosition = mSelPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CourseViewHolder holder, final int position) {
        holder.tv.setText(mCourseList.get(position).getCourseName());
        // The click handler and the selected or unselected styling are applied only when a
        // listener has been set. Without a listener, rows show just their course name.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position bound with the row; the adapter does not change
                    // mSelPosition itself.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
            // The selected row shows the divider view on a white background; the other rows hide
            // it and use a grey background.
            if (position == mSelPosition) {
                holder.iv.setVisibility(View.VISIBLE);
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.new_text_color));
                holder.tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.iv.setVisibility(View.GONE);
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.text_6));
                holder.tv.setBackgroundColor(mContext.getResources().getColor(R.color.new_bg_grey));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCourseList.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View iv;

        public CourseViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tag_name);
            iv = itemView.findViewById(R.id.iv_divider);
        }
    }
}
