/*
 * Lists days in a popup, one row per day, showing the week label, the day number and whether
 * attendance was taken. The row whose date equals mQueryDate is highlighted, and the last row gets
 * its own style. A tap forwards the row position to the single registered ItemClick.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.AttendancePopListBean;

import java.util.ArrayList;
import java.util.List;

public class AttendancePopListAdapter extends RecyclerView.Adapter<AttendancePopListAdapter.MyViewHolder> {

    private Context mContext;
    private List<AttendancePopListBean.DataBean> mList = new ArrayList<>();
    private String mQueryDate;
    private ItemClick mItemClick;

    public AttendancePopListAdapter(Context context, List<AttendancePopListBean.DataBean> list, String queryDate) {
        this.mContext = context;
        this.mList = list;
        this.mQueryDate = queryDate;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_pop_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final AttendancePopListBean.DataBean bean = mList.get(position);

        holder.weekTv.setText(bean.getWeek());

        // The third dash-separated part of the date is shown, so a year-month-day string yields
        // just its day.
        holder.dateTv.setText(bean.getDate().split("-")[2]);

        // The queried day gets a filled background and white text; other days get the plain
        // background and gray text.
        if (bean.getDate() != null && bean.getDate().equals(mQueryDate)) {

            holder.dateTv.setBackgroundResource(R.drawable.attendance_pop_item_date_bg);
            holder.dateTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {

            holder.dateTv.setBackgroundResource(R.drawable.attendance_pop_item_date_bg1);
            holder.dateTv.setTextColor(Color.parseColor("#666666"));
        }

        // This runs after the queried-date styling, so on the last row it overrides it even when
        // that row is the queried day.
        if (position == (mList.size() - 1)) {

            holder.dateTv.setBackgroundResource(R.drawable.attendance_pop_item_date_bg2);
            holder.dateTv.setTextColor(Color.parseColor("#4bc975"));
        }

        // Only 0 means not yet taken; any other value counts as attendance done.
        if (bean.getIsAttend() == 0) {

            holder.attendStateTv.setText("未考勤");
            holder.attendStateTv.setTextColor(Color.parseColor("#f58d16"));
            holder.attendStateV.setBackground(mContext.getResources().getDrawable(R.drawable.attendance_pop_no_oval_bg));

        } else {

            holder.attendStateTv.setText("已考勤");
            holder.attendStateTv.setTextColor(Color.parseColor("#4bc975"));
            holder.attendStateV.setBackground(mContext.getResources().getDrawable(R.drawable.attendance_pop_yes_oval_bg));
        }

        holder.itemRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured at bind time. A listener must be registered
                // through addOnItemClick before any row is tapped.
                mItemClick.addOnItemClick(position);
            }
        });
    }

    public interface ItemClick {
        void addOnItemClick(int position);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void addOnItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemRootLl;
        TextView weekTv, dateTv, attendStateTv;
        View attendStateV;

        public MyViewHolder(View itemView) {
            super(itemView);

            itemRootLl = itemView.findViewById(R.id.itemRootLl);
            weekTv = itemView.findViewById(R.id.attendPopItem_weekTv);
            dateTv = itemView.findViewById(R.id.attendPopItem_dateTv);
            attendStateTv = itemView.findViewById(R.id.attendPopItem_attendStateTv);
            attendStateV = itemView.findViewById(R.id.attendPopItem_attendStateV);
        }
    }


}
