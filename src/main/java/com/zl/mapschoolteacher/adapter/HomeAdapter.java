/*
 * Feeds a row of class tabs for the logged-in teacher, loaded once in the constructor from DbUtils
 * by the user's id. The tabs are preceded by a fixed "全部教师" entry at position 0, so every list
 * index is shifted by one. The field pos holds the selected tab. A click stores the clicked
 * position, redraws all rows so the highlight moves, then forwards the position to the registered
 * listener. Click handling and highlighting are only applied when a listener is set before
 * binding.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    Context context;
    List<TeacherCourse> list = new ArrayList<>();

    /**
     * Adapter position of the selected tab; 0 means the leading fixed entry.
     */
    private int pos = 0;


    public HomeAdapter(Context context) {
        this.context = context;
        list=DbUtils.getClassByTid(MyApplication.getUser_2().getMId());

    }



    /**
     * Undoes the one-slot shift: position 0 returns null for the fixed entry, and position n
     * returns list entry n-1.
     */
    public TeacherCourse getItem(int position) {
        if (position==0){

            return null;
        }else {
            return list.get(position-1);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_recycleview,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (position==0){
            holder.tv.setText("全部教师");
        }else {
            holder.tv.setText(list.get(position-1).getClassName());

        }

        // Without a listener, rows get neither a click handler nor the selected or unselected
        // styling.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current layout position is read at click time, not the position
                    // captured at bind. notifyDataSetChanged runs before the callback so every row
                    // rebinds against the new pos.
                    pos = holder.getLayoutPosition();
                    notifyDataSetChanged();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });

            // The selected row shows iv and uses gray text; all other rows hide iv and use white
            // text.
            if (position == pos) {
                holder.iv.setVisibility(View.VISIBLE);
                holder.tv.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                holder.iv.setVisibility(View.INVISIBLE);
                holder.tv.setTextColor(context.getResources().getColor(R.color.white));
            }


        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the fixed first entry, e.g. 3 classes give 4 tabs.
        return list.size()+1;
    }

    public int getPos() {
        return pos;
    }

    /**
     * Only stores the value; the highlight moves on the next rebind.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv, iv;

        public MyViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.mscrollView_tv);
            iv = view.findViewById(R.id.mscrollView_iv);

        }
    }



    @Override
    public long getItemId(int position) {
        return position;
    }







    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
}
