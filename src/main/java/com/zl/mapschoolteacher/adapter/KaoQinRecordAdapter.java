/*
 * Displays attendance history, one row per record entry. Each entry carries a list of day records,
 * of which only the first two are shown in two boxes with date, morning or afternoon, status,
 * temperature and remark. The second box is hidden when fewer than two day records exist. A null
 * entry or an empty day-record list clears the first box's text and hides the second box.
 * Temperature lines are hidden for leave statuses. setData only replaces the list reference, so
 * callers must trigger a redraw themselves.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.KaoQinRecordListBean;

import java.util.List;

/**
 * 考勤记录列表的recycleView适配器
 */
public class KaoQinRecordAdapter extends RecyclerView.Adapter<KaoQinRecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<KaoQinRecordListBean.DataBean> mList;

    public KaoQinRecordAdapter(Context context, List<KaoQinRecordListBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the reference without notifying the RecyclerView; the caller has to refresh it
     * after calling this.
     */
    public void setData(List<KaoQinRecordListBean.DataBean> list) {
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_kao_qin_record_bex, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KaoQinRecordListBean.DataBean dataBean = mList.get(position);
        // Guards against a null entry, a null day-record list and an empty one; all three take the
        // clearing branch below.
        if (dataBean != null && dataBean.getDayRecord() != null && dataBean.getDayRecord().size() > 0) {
            //设置上午晚上状态第1个盒子的文字
            KaoQinRecordListBean.DataBean.DayRecordBean dayRecordBean1 = dataBean.getDayRecord().get(0);
            holder.date1Tv.setText(dayRecordBean1.getCurDate());
            holder.amPm1Tv.setText(dayRecordBean1.getAmpm());
            holder.state1Tv.setText(dayRecordBean1.getTypeName());
            // The two leave status names hide the temperature line, since no reading is shown for
            // them; a null status keeps the line visible because the null check short-circuits
            // before equals.
            if (dayRecordBean1.getTypeName()!=null && (dayRecordBean1.getTypeName().equals("事假")||dayRecordBean1.getTypeName().equals("请假"))) {
                holder.temperature1Ll.setVisibility(View.GONE);
            }else {
                holder.temperature1Ll.setVisibility(View.VISIBLE);
            }
            // A null temperature shows "未记录", otherwise the value gets "℃" appended, e.g. 36.5
            // becomes "36.5℃". A null remark shows "未填".
            holder.temperature1Tv.setText(dayRecordBean1.getTemperature() == null ? "未记录" : dayRecordBean1.getTemperature() + "℃");
            holder.note1Tv.setText(dayRecordBean1.getRemark() == null ? "未填" : dayRecordBean1.getRemark());
            //设置上午晚上状态第2个盒子的文字
            if (dataBean.getDayRecord().size() < 2) {
                holder.linearLayout2.setVisibility(View.GONE);
            } else {
                holder.linearLayout2.setVisibility(View.VISIBLE);
                KaoQinRecordListBean.DataBean.DayRecordBean dayRecordBean2 = dataBean.getDayRecord().get(1);
                holder.date2Tv.setText(dayRecordBean2.getCurDate());
                holder.amPm2Tv.setText(dayRecordBean2.getAmpm());
                holder.state2Tv.setText(dayRecordBean2.getTypeName());
                // Same leave-status rule as the first box, applied to the second day record.
                if (dayRecordBean2.getTypeName()!=null && (dayRecordBean2.getTypeName().equals("事假")||dayRecordBean2.getTypeName().equals("请假"))) {
                    holder.temperature2Ll.setVisibility(View.GONE);
                }else {
                    holder.temperature2Ll.setVisibility(View.VISIBLE);
                }
                holder.temperature2Tv.setText(dayRecordBean2.getTemperature() == null ? "未记录" : dayRecordBean2.getTemperature() + "℃");
                holder.note2Tv.setText(dayRecordBean2.getRemark() == null ? "未填" : dayRecordBean2.getRemark());
            }
        } else {
            // Empty text replaces the first box's content so a recycled holder shows no values
            // from an earlier entry.
            holder.date1Tv.setText("");
            holder.amPm1Tv.setText("");
            holder.state1Tv.setText("");
            holder.temperature1Tv.setText("");
            holder.note1Tv.setText("");
            holder.linearLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Views come in pairs suffixed 1 and 2, one set for each of the two day-record boxes;
     * linearLayout2 wraps the whole second box so it can be hidden as a unit.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date1Tv;
        TextView date2Tv;
        TextView amPm1Tv;
        TextView amPm2Tv;
        TextView state1Tv;
        TextView state2Tv;
        TextView temperature1Tv;
        TextView temperature2Tv;
        LinearLayout temperature1Ll;
        LinearLayout temperature2Ll;
        TextView note1Tv;
        TextView note2Tv;
        LinearLayout linearLayout2;


        public MyViewHolder(View itemView) {
            super(itemView);
            date1Tv = itemView.findViewById(R.id.kaoQinRec_date1Tv);
            date2Tv = itemView.findViewById(R.id.kaoQinRec_date2Tv);
            amPm1Tv = itemView.findViewById(R.id.kaoQinRec_amPm1Tv);
            amPm2Tv = itemView.findViewById(R.id.kaoQinRec_amPm2Tv);
            state1Tv = itemView.findViewById(R.id.kaoQinRec_state1Tv);
            state2Tv = itemView.findViewById(R.id.kaoQinRec_state2Tv);
            temperature1Tv = itemView.findViewById(R.id.kaoQinRec_temperature1Tv);
            temperature2Tv = itemView.findViewById(R.id.kaoQinRec_temperature2Tv);
            temperature1Ll = itemView.findViewById(R.id.kaoQinRec_temperature1Ll);
            temperature2Ll = itemView.findViewById(R.id.kaoQinRec_temperature2Ll);
            note1Tv = itemView.findViewById(R.id.kaoQinRec_note1Tv);
            note2Tv = itemView.findViewById(R.id.kaoQinRec_note2Tv);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
        }
    }
}
