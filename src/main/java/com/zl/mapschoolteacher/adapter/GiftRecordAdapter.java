/*
 * Lists received gift records in a RecyclerView. The Context passed in must be the gift record
 * screen, because the constructor casts it to TributeRecordActivity. Each row shows a shortened
 * gift name and message, the sender, the amount and the formatted time, plus either an unread
 * marker or a delete button depending on read state. Tapping a card opens a detail screen for
 * result, and confirming a delete passes the record id to the activity. setAlreadyRead marks one
 * row as read and redraws only that row.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.ConfirmTipDialog;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;
import com.zl.mapschoolteacher.javabean.TributeRecordListBean;
import com.zl.mapschoolteacher.mall.GiftRecordDialogActivity;
import com.zl.mapschoolteacher.mall.TributeRecordActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能：献礼记录的适配器
 */

public class GiftRecordAdapter extends RecyclerView.Adapter<GiftRecordAdapter.MyViewHolder> {


    private List<TributeRecordListBean.DataBean.ListDataBean> mList;
    private Context mContext;
    /**
     * The same object as mContext, kept with its concrete type for starting the detail screen and
     * deleting records.
     */
    private TributeRecordActivity mActivity;

    public GiftRecordAdapter(Context mContext, List<TributeRecordListBean.DataBean.ListDataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mActivity = (TributeRecordActivity) mContext;
    }

    /**
     * Replaces the list without notifying the view, so a refresh has to be requested separately.
     */
    public void setData(List<TributeRecordListBean.DataBean.ListDataBean> list) {
        this.mList = list;
    }

    /**
     * Setting read state "1" switches the row from the unread marker to the delete button when it
     * is redrawn.
     */
    public void setAlreadyRead(int position) {
        mList.get(position).setReadState("1");
        GiftRecordAdapter.this.notifyItemChanged(position); //刷新局部视图
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.gift_record_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final TributeRecordListBean.DataBean.ListDataBean bean = mList.get(position);

        String temp = bean.getGiftName();
        // Names over 12 characters are cut to their first 10 plus "...", so a 13-character name
        // shows 10 characters and the dots. Names of 11 or 12 characters show in full.
        if (temp.length() > 12) {
            holder.flowerNameTv.setText(bean.getGiftName().substring(0, 10) + "...");
        } else {
            holder.flowerNameTv.setText(bean.getGiftName());
        }
        Glide.with(mContext).load(bean.getImgUrlGive()).error(R.drawable.lily_gift_record_bg).into(holder.flowerImgTv);
        holder.toNameTv.setText("From : " + bean.getStudentName() + "(" + bean.getRelateName() + ")");

        temp = bean.getContent();
        // Messages longer than 50 characters show their first 50 characters followed by "...".
        if (temp.length() > 50) {
            holder.contentTv.setText(bean.getContent().substring(0, 50) + "...");
        } else {
            holder.contentTv.setText(bean.getContent());
        }

        holder.flowerNumTv.setText("数量：*" + bean.getAmount());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // createTime is a string of epoch milliseconds, formatted in the device's default time
        // zone.
        String date = sdf.format(new Date(Long.parseLong(bean.getCreateTime())));
        holder.flowerDateTv.setText(date);

        // Only "0" counts as unread. Any other value hides the marker and shows the delete button,
        // so an unread record offers no delete button.
        if (bean.getReadState().equals("0")) {
            holder.noReadIv.setVisibility(View.VISIBLE);
            holder.flowerDelTv.setVisibility(View.GONE);
        } else {
            holder.noReadIv.setVisibility(View.GONE);
            holder.flowerDelTv.setVisibility(View.VISIBLE);
        }

        holder.flowerDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delRecord(bean.getmId());
            }
        });

        holder.giftDetailCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GiftRecordDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // The whole record goes into the bundle as a Serializable, and the row position
                // goes in as a string.
                bundle.putString("position", String.valueOf(position));
                intent.putExtras(bundle);
                // Started through the activity rather than the plain Context, so the result
                // returns to TributeRecordActivity under its REQUESTCODE.
                mActivity.startActivityForResult(intent, TributeRecordActivity.REQUESTCODE);
            }
        });
    }

    //确认后删除记录
    private void delRecord(String id) {

        // Nothing is deleted until the user confirms. On confirm, the activity deletes the record
        // by id and then the dialog is closed.
        ConfirmTipDialog.Builder confirmTipDialogBuilder = new ConfirmTipDialog.Builder();
        confirmTipDialogBuilder.setContentStr("您确定删除这条献礼记录吗？")
                .setThemeResId(R.style.transparentFrameWindowStyle)
                .setClickConfirmListener(new DialogConfirmClickListener<ConfirmTipDialog>() {
                    @Override
                    public void onDialogConfirmClickListener(ConfirmTipDialog confirmTipDialog) {
                        mActivity.delData(id);
                        confirmTipDialog.dismiss();
                    }
                });

        ConfirmTipDialog confirmTipDialog = confirmTipDialogBuilder.Build((TributeRecordActivity) mContext);

        confirmTipDialog.show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView flowerImgTv; //图片
        TextView flowerNameTv;//鲜花名字
        ImageView flowerDelTv; //删除按钮，已读时显示
        ImageView noReadIv; //未读标记
        TextView toNameTv; //送礼人
        TextView contentTv; //内容
        TextView flowerNumTv; //送花数量
        TextView flowerDateTv; //送花日期
        CardView giftDetailCv;

        public MyViewHolder(View itemView) {
            super(itemView);

            flowerImgTv = itemView.findViewById(R.id.giftR_flowerImgTv);
            flowerNameTv = itemView.findViewById(R.id.giftR_flowerNameTv);
            flowerDelTv = itemView.findViewById(R.id.giftR_flowerDelTv);
            noReadIv = itemView.findViewById(R.id.giftR_noReadIv);
            toNameTv = itemView.findViewById(R.id.giftR_toNameTv);
            contentTv = itemView.findViewById(R.id.giftR_contentTv);
            flowerNumTv = itemView.findViewById(R.id.giftR_flowerNumTv);
            flowerDateTv = itemView.findViewById(R.id.giftR_flowerDateTv);
            giftDetailCv = itemView.findViewById(R.id.giftLibItem_giftDetailCv);

        }
    }
}
