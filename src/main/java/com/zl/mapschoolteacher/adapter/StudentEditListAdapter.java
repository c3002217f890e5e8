/*
 * Shows a class's students as editable cells with avatar, name and checkbox; tapping a cell flips
 * its check flag and reports the position and new state to the listener. The host must be a
 * ClassListEditActivity, since the constructor casts the context to it. The activity can check or
 * clear every student at once through setSelectAll. setLimitCount stores a fifth of a given count,
 * rounded, as the replacement limit, and showDialog builds a single-button warning dialog whose
 * button only dismisses it.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.ClassListEditActivity;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.dialog.ClassRoomEvaLimitDialog;
import com.zl.mapschoolteacher.dialog.ConfirmWarnDialog;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表编辑 adapter
 */

public class StudentEditListAdapter extends RecyclerView.Adapter<StudentEditListAdapter.MyViewHolder>{
    private Context mContext;
    private ClassListEditActivity mActivity;
    private List<SortModel> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener; //接口
    private int mLimitCount = 0; //最多替换限制
    private String mEvaluateType;
    public StudentEditListAdapter(Context mContext, List<SortModel> mList, String evaluateType) {
        this.mContext = mContext;
        // Throws ClassCastException if any other kind of context is passed.
        mActivity = (ClassListEditActivity) mContext;
        this.mList = mList;
        mEvaluateType = evaluateType;
    }

    public void addOnItemClickListener(OnItemClickListener l){
        mOnItemClickListener = l;
    }
    public void setListData(List<SortModel> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setLimitCount(int mLimitCount) {
        // Stores 20% of the count rounded to the nearest whole number: 23 gives 4.6, stored as 5;
        // 10 gives 2; 7 gives 1.4, stored as 1; 0 stays 0.
        this.mLimitCount = Math.round(mLimitCount * 0.2f);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.student_choise_list_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SortModel s = mList.get(position);
        Glide.with(mContext).load(s.getAvatar()).error(R.drawable.head).into(holder.headImg);
        holder.nameTv.setText(s.getName());
        // Redrawn from the model on each bind, so a recycled cell never shows another student's
        // state.
        holder.checkedCb.setChecked(s.isCheck());
        holder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = s.isCheck();
                //选中或者取消都通过数据集更新来显示
                mList.get(position).setCheck(!isCheck);
                notifyItemChanged(position);
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.addOnItemClickListener(position,mList.get(position).isCheck());
                }

            }
        });
        //判断是否可用
        if(!s.enabled)
            holder.checkedCb.setBackgroundResource(R.drawable.address_edit_unselect);
        else holder.checkedCb.setBackgroundResource(R.drawable.address_edit_select2);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView headImg;
        TextView nameTv;
        CheckBox checkedCb;
        RelativeLayout rootRl;
        public MyViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.stuChoiseListItem_headImg);
            nameTv = view.findViewById(R.id.stuChoiseListItem_nameTv);
            checkedCb = view.findViewById(R.id.stuChoiseListItem_checkedCb);
            rootRl = view.findViewById(R.id.stuChoiseListItem_rootRl);
        }
    }

    public interface OnItemClickListener{
        void addOnItemClickListener(int pos,boolean isCheck);
    }


    /**
     * 显示信息提示框
     */
    private void showDialog() {
        // With cancelable set to false, back and outside taps should not close it, leaving the
        // confirm button, whose handler only dismisses the dialog.
        new ClassRoomEvaLimitDialog
                .Builder()
                .setConfirmType(ConfirmWarnDialog.CONFIRM_SINGLE_TYPE)
                .setCancelable(false)
                .setClickConfirmListener(new DialogConfirmClickListener() {
                    @Override
                    public void onDialogConfirmClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .Build(mContext)
                .show();
    }

    /**
     * 接收activity 进行全选状态变更的调用
     * @param isChecked
     */
    public void setSelectAll(boolean isChecked) {
        for(int i = 0;i<mList.size();i++){
                // Every student gets the same flag whether or not it is enabled; the whole list is
                // then rebound so each checkbox shows the new flag.
                mList.get(i).setCheck(isChecked);
        }
        notifyDataSetChanged();
    }
}
