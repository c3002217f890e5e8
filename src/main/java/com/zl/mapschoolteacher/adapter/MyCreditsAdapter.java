/*
 * Lists credit records, each row showing when the credits were added, a content message and the
 * amount as "+N积分". The context given to the constructor must be a CreditsActivity, since it is
 * cast to one and kept. setData swaps the list without notifying, so a redraw is the caller's job.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.CreditsActivity;
import com.zl.mapschoolteacher.bean.MyCreditsBean;
import com.zl.mapschoolteacher.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 积分记录列表的recycleView适配器
 */
public class MyCreditsAdapter extends RecyclerView.Adapter<MyCreditsAdapter.MyViewHolder> {
    private Context mContext;
    private List<MyCreditsBean.DataBean.ListDataBean> mList;
    private CreditsActivity mActivity;

    public MyCreditsAdapter(Context context, List<MyCreditsBean.DataBean.ListDataBean> list) {
        this.mContext = context;
        this.mList = list;
        // The cast throws ClassCastException at construction if the context is any other type.
        mActivity = (CreditsActivity) context;
    }

    /**
     * Replaces the reference only; the RecyclerView updates once the caller notifies it.
     */
    public void setData(List<MyCreditsBean.DataBean.ListDataBean> list) {
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_records_listview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyCreditsBean.DataBean.ListDataBean listDataBean = mList.get(position);
        // addTime is read as epoch milliseconds by new Date(long). A value of 0 is treated as "no
        // time", and the date text is cleared.
        if(listDataBean.getAddTime()!=0){
            // The time is formatted by DateUtils with the pattern "yyyy-MM-dd HH:mm", to minute
            // precision.
            holder.dateTv.setText(DateUtils.getStringDate(new Date(listDataBean.getAddTime()),"yyyy-MM-dd HH:mm"));
        }else{
            holder.dateTv.setText("");
        }
        holder.messageTv.setText(listDataBean.getContent());
        // A "+" sign is prepended to the integral value, e.g. 5 is shown as "+5积分".
        holder.scoreTv.setText("+"+listDataBean.getIntegral()+"积分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTv;
        TextView messageTv;
        TextView scoreTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.date_tv);
            messageTv = itemView.findViewById(R.id.message_tv);
            scoreTv = itemView.findViewById(R.id.score_tv);
        }
    }
}
