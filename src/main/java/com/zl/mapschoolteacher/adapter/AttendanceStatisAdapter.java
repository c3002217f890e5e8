/*
 * Lists the students of one class in attendance statistics, showing each row's 1-based index,
 * name, avatar (the head drawable if loading fails) and a count of check-in days, or "未参与" when
 * the count is 0. Example: cardDays 12 shows "已打卡" followed by "12天" in green.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.AttendanceClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤统计中的某一班的学生
 */
public class AttendanceStatisAdapter extends RecyclerView.Adapter<AttendanceStatisAdapter.MyViewHolder> {
    private Context mContext;
    private List<AttendanceClassBean.DataBean.StuBean> mList=new ArrayList<>();
    public AttendanceStatisAdapter(Context context, List<AttendanceClassBean.DataBean.StuBean> lists) {
        this.mContext = context;
        // Keeps the caller's list itself; the constructor does no refresh, while setData replaces
        // the list and redraws.
        this.mList=lists;
    }
    public void setData(List<AttendanceClassBean.DataBean.StuBean> datas){
        mList=datas;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_attendance_statis,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        AttendanceClassBean.DataBean.StuBean bean=mList.get(i);
        // The index is the adapter position plus one, so it follows list order rather than any
        // field of the bean.
        holder.indexTv.setText(String.valueOf(i+1));
        holder.nameTv.setText(bean.getStudentName());
        Glide.with(mContext).load(bean.getHeadImg()).error(R.drawable.head).into(holder.headIv);
        if(bean.getCardDays()!=0){
            int days=bean.getCardDays();
            holder.daysTv.setText(Html.fromHtml("已打卡<font color='#4bc975'>"+days+"天</font>"));
        }else{
            holder.daysTv.setText("未参与");
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView indexTv,nameTv,daysTv;
        ImageView headIv;
        public MyViewHolder(View v) {
            super(v);
            indexTv= v.findViewById(R.id.AttendStaItem_indexTv);
            nameTv= v.findViewById(R.id.AttendStaItem_nameTv);
            daysTv= v.findViewById(R.id.AttendStaItem_daysTv);
            headIv= v.findViewById(R.id.AttendStaItem_headIv);
        }
    }
}
