/*
 * Lists homework classes, each row reading class name, course name, then "作业", with the selected
 * row drawn in a highlight colour. mSelectPos holds the selection and is set either by setPos or
 * by a tap. Both paths rebind every row, and a tap also reports the position to the listener.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.HomeWorkClassBean;

import java.util.List;

public class RecyclerClassAdapter extends RecyclerView.Adapter<RecyclerClassAdapter.MyViewHolder>{

    private Context mContext;
    private List<HomeWorkClassBean.DataBean> mList;
    private OnClassListItemListener mItemClickListener;

    /**
     * The value -1 means no row is highlighted.
     */
    private int mSelectPos = -1;

    public RecyclerClassAdapter(Context context,List<HomeWorkClassBean.DataBean> list){
        mContext = context;
        mList = list;
    }

    public void setData(List<HomeWorkClassBean.DataBean> list){
        mList = list;

        // Unlike the other setters here, this one notifies the adapter itself.
        notifyDataSetChanged();
    }

    public void setPos(int pos){
        mSelectPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_class_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        HomeWorkClassBean.DataBean bean = mList.get(position);

        // The parts are joined with no separator, so class "Class 1" and course "Math" give "Class
        // 1Math作业".
        holder.classNameTv.setText(bean.getClassName()+bean.getCourseName()+"作业");

        //设置选定颜色
        if (position == mSelectPos) {
            holder.classNameTv.setTextColor(mContext.getResources().getColor(R.color.new_text_color));
        } else {
            holder.classNameTv.setTextColor(mContext.getResources().getColor(R.color.text_3));
        }

        holder.classNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPos = position;
                notifyDataSetChanged();
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before any row can be tapped.
                mItemClickListener.onItemClickListener(position);
            }
        });
    }

    public void setOnItemClickListener(OnClassListItemListener listener){
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView classNameTv;

        public MyViewHolder(View itemView) {
            super(itemView);

            classNameTv = itemView.findViewById(R.id.popupWin_className);
        }
    }

    public interface OnClassListItemListener{

        void onItemClickListener(int pos);
    }
}
