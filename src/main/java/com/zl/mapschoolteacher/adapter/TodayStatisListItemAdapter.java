/*
 * Lists the students in today's check-in data as RecyclerView rows of avatar and name. The list
 * comes from the constructor or from setListData, which also calls notifyDataSetChanged so the
 * rows are redrawn. Each bind reads the student at that position. It loads the avatar with Glide
 * and falls back to the default head drawable if loading fails.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.FindTodayCardInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日签到学生列表
 */

public class TodayStatisListItemAdapter extends RecyclerView.Adapter<TodayStatisListItemAdapter.MyViewHolder> {

    private Context mContext;
    private List<FindTodayCardInfoBean.DataBean.StuBean> mList = new ArrayList<>();
    private StudentChoiseListAdapter.OnItemClickListener mOnItemClickListener;

    public TodayStatisListItemAdapter(Context mContext, List<FindTodayCardInfoBean.DataBean.StuBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and refreshes every row; the list is not copied, so later
     * changes made by the caller show up on the next bind.
     */
    public void setListData(List<FindTodayCardInfoBean.DataBean.StuBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_today_statis_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FindTodayCardInfoBean.DataBean.StuBean stuBean = mList.get(position);
        Glide.with(mContext).load(stuBean.getHeadImg()).error(R.drawable.head).into(holder.headImg);
        holder.nameTv.setText(stuBean.getStudentName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView nameTv;

        /**
         * Child views are found once here and reused on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.stuChoiseListItem_headImg);
            nameTv = view.findViewById(R.id.stuChoiseListItem_nameTv);
        }
    }

}
