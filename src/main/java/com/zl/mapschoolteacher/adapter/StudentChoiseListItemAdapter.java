/*
 * Binds one group's students into selectable cells, each with an avatar, name and checkbox. A tap
 * on the cell flips the student's check flag in the model list, rebinds that one cell so the
 * checkbox follows the flag, and reports the cell's position and new state to the listener shared
 * from StudentChoiseListAdapter. The checkbox only mirrors the model state and holds none of its
 * own.
 */
package com.zl.mapschoolteacher.adapter;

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
import com.zl.mapschoolteacher.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class StudentChoiseListItemAdapter extends RecyclerView.Adapter<StudentChoiseListItemAdapter.MyViewHolder> {
    private Context mContext;
    private List<SortModel> mList = new ArrayList<>();
    private StudentChoiseListAdapter.OnItemClickListener mOnItemClickListener;
    public StudentChoiseListItemAdapter(Context mContext, List<SortModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setListData(List<SortModel> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    public void addOnItemClickListener(StudentChoiseListAdapter.OnItemClickListener l){
        mOnItemClickListener = l;
    }
    @Override
    public StudentChoiseListItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.student_choise_list_item,parent,false);
        StudentChoiseListItemAdapter.MyViewHolder viewHolder = new StudentChoiseListItemAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final StudentChoiseListItemAdapter.MyViewHolder holder, final int position) {
        final SortModel s = mList.get(position);
        // Falls back to the head drawable when the avatar is missing or fails to load.
        Glide.with(mContext).load(s.getAvatar()).error(R.drawable.head).into(holder.headImg);
        holder.nameTv.setText(s.getName());
        // Set on every bind so that a recycled cell never keeps another student's checked state.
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

}
