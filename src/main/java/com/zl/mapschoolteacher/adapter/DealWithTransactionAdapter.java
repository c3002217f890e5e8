/*
 * Adapter for an attendance list of strings that inflates attendance rows and binds each row's
 * views to a holder. A row shows a letter header, name, avatar and come, late and leave buttons.
 * Data changes come in through the constructor or setListData.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;

import java.util.ArrayList;
import java.util.List;

public class DealWithTransactionAdapter extends RecyclerView.Adapter<DealWithTransactionAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList = new ArrayList<>();

    private int mAmPmState;//上午下午状态

    public DealWithTransactionAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the view
     * afterwards.
     */
    public void setListData(List<String> list) {
        mList = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the attendance_item layout, and the holder below looks up its views once
        // per inflated row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.attendance_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        String string = mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLl;
        TextView catalogTv;
        TextView nameTv;
        ImageView headImgIv;
        Button comeBtn;
        Button lateBtn;
        Button leaveBtn;

        /**
         * The holder caches each row's view references once, so binding does not repeat
         * findViewById.
         */
        public MyViewHolder(View view) {
            super(view);
            rootLl = view.findViewById(R.id.rootLl);
            catalogTv = view.findViewById(R.id.attendanceItem_catalogTv);
            nameTv = view.findViewById(R.id.attendanceItem_nameTv);
            headImgIv = view.findViewById(R.id.attendanceItem_headImgIv);
            comeBtn = view.findViewById(R.id.attendanceItem_comeBtn);
            lateBtn = view.findViewById(R.id.attendanceItem_lateBtn);
            leaveBtn = view.findViewById(R.id.attendanceItem_leaveBtn);
        }
    }

}
