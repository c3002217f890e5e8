/*
 * Shows the students picked for an evaluation as a list that can collapse to its first three
 * entries. mIsSingleLine sets the row count in getItemCount: three or fewer when collapsed, all
 * rows when expanded. The arrow on the third row and the public click method both flip this flag
 * and refresh the list.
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
import com.zl.mapschoolteacher.bean.StudentsBean;

import java.util.List;

public class EvaSelectedStuAdapter extends RecyclerView.Adapter<EvaSelectedStuAdapter.MyViewHolder> {

    private Context mContext;
    private List<StudentsBean> mList;
    /**
     * Starts collapsed; true limits the list to three rows.
     */
    private boolean mIsSingleLine=true;

    public EvaSelectedStuAdapter(Context context, List<StudentsBean> list) {
        mContext = context;
        mList = list;

    }
    /**
     * Replaces the list and redraws it; the collapsed or expanded state is kept.
     */
    public void setData(List<StudentsBean> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_student, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        StudentsBean bean=mList.get(position);
        // Only the third row carries the toggle arrow, since the collapsed view ends there; other
        // rows keep its space invisible and disabled.
        if(position==2){
            holder.dropIv.setVisibility(View.VISIBLE);
            holder.dropIv.setEnabled(true);
            // Both branches flip the flag, so each tap switches between collapsed and expanded.
            holder.dropIv.setOnClickListener(view -> {
                if (mIsSingleLine){
                    mIsSingleLine = !mIsSingleLine;
                }else {
                    mIsSingleLine = !mIsSingleLine;
                }
                notifyDataSetChanged();
            });

        }else {
            holder.dropIv.setVisibility(View.INVISIBLE);
            holder.dropIv.setEnabled(false);
        }


        holder.nameTv.setText(bean.getStudentName());
        holder.classNameTv.setText(bean.getClassName());
        holder.studentNumTv.setText(bean.getStudentNum());
        Glide.with(mContext).load(bean.getHeadImg()).into(holder.headImg);

    }

    @Override
    public int getItemCount() {
        // With 5 students, collapsed gives 3 rows and expanded gives 5; with 2 students both give
        // 2, so no third row and no arrow ever appear.
        if (mIsSingleLine){
            if (mList.size()<3){
                return mList.size();
            }else{
                return 3;
            }

        }else{
            return mList.size();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        ImageView dropIv;
        TextView nameTv;
        TextView classNameTv;
        TextView studentNumTv;

        public MyViewHolder(View view) {
            super(view);
            headImg =  view.findViewById(R.id.head_image);
            dropIv = view.findViewById(R.id.iv_drop);
            nameTv = view.findViewById(R.id.name_tv);
            classNameTv = view.findViewById(R.id.class_name);
            studentNumTv = view.findViewById(R.id.student_number);
        }
    }
    /*
     *如果有多条数据则单行或全部显示
     */
    public void click(){
        // Flips the same flag as the arrow, so outside code can collapse or expand the list.
        if (mIsSingleLine){
            mIsSingleLine = !mIsSingleLine;
        }else {
            mIsSingleLine = !mIsSingleLine;
        }
        notifyDataSetChanged();
    }


}
