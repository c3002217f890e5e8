/*
 * Binds leaderboard entries to rows of rank, avatar, name, a value and an amount. Each bind reads
 * the entry at its position, picks an avatar source and formats the value through CommonUtils
 * before display. The list comes from the constructor or from setData.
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
import com.zl.mapschoolteacher.bean.TributeBoardListBean;
import com.zl.mapschoolteacher.utils.CommonUtils;

import java.util.List;

/**
 * 献花和积分排行榜列表适配器
 */
public class TributeListAdapter extends RecyclerView.Adapter<TributeListAdapter.MyViewHolder> {

    private Context mContext;
    private List<TributeBoardListBean.TributeBoardBean> mList;

    public TributeListAdapter(Context mContext, List<TributeBoardListBean.TributeBoardBean> mlist) {
        this.mContext = mContext;
        this.mList = mlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tribute_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only swaps the list reference; no notify call is made here, so rows update when the adapter
     * is next notified or rebound.
     */
    public void setData(List<TributeBoardListBean.TributeBoardBean> mlist) {
        this.mList = mlist;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TributeBoardListBean.TributeBoardBean tributeBoardBean = mList.get(position);
        holder.sortTv.setText(tributeBoardBean.getSort());
        // A null or empty image URL loads the bundled head drawable directly; a non-empty URL is
        // loaded with that same drawable shown on error.
        if (null != tributeBoardBean.getImgUrl() && !TextUtils.isEmpty(tributeBoardBean.getImgUrl())) {
            Glide.with(mContext).load(tributeBoardBean.getImgUrl()).error(R.drawable.head).into(holder.headIv);
        } else {
            Glide.with(mContext).load(R.drawable.head).into(holder.headIv);
        }
        holder.nameTv.setText(tributeBoardBean.getUserName());
        // The value passes through CommonUtils.checkPointKeepTwoDecimal before display, while the
        // amount is shown as returned.
        holder.mailiValTv.setText(CommonUtils.checkPointKeepTwoDecimal(tributeBoardBean.getValue()));
        holder.flowerValTv.setText(tributeBoardBean.getAmount());
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so setData with a list of a different size
        // changes it.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sortTv;
        ImageView headIv;
        TextView nameTv;
        TextView mailiValTv;//脉力值
        TextView flowerValTv;//送出鲜花数

        /**
         * Child views are found once per holder and reused on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            sortTv = view.findViewById(R.id.tributeList_sortTv);
            headIv = view.findViewById(R.id.tributeList_headIv);
            nameTv = view.findViewById(R.id.tributeList_nameTv);
            flowerValTv = view.findViewById(R.id.tributeList_flowerValTv);
            mailiValTv = view.findViewById(R.id.tributeList_mailiValTv);
        }
    }

}
