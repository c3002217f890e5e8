/*
 * Shows one class's students as rows for marking attendance for one half-day, where mAmPmState 2
 * means afternoon and the other value used is 1 for morning. It keeps the full list (mList) and a
 * searched, sorted view (mFiltersList); after construction or updateFilter both hold the same bean
 * objects. A button tap writes a state onto the filtered bean, copies it back into mList by sid,
 * caches all of mList as JSON in SharedPreferences, and redraws that row. getAllStuAttendanceState
 * checks that every student in mList has a state from 1 to 3, then builds the JSON to submit.
 * updateAmPm switches the half-day and its submitted flags, then re-filters.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.AttendanceParametBean;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 批量上报考勤 适配器
 */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyViewHolder> {

    /**
     * Full roster; it is the source for filtering, caching and the submitted result.
     */
    private List<SchoolKaoqinBean> mList = new ArrayList<>();
    /**
     * Rows actually displayed; every position passed to the adapter methods indexes this list.
     */
    private List<SchoolKaoqinBean> mFiltersList = new ArrayList<>();
    private int mAmPmState;
    private Context mContext;
    public SharedPreferences mSp;
    private String mDate;
    /**
     * True once that half-day has been submitted; while true, the row buttons get no click
     * listeners.
     */
    private boolean mAmSendState, mPmSendState;


    public AttendanceAdapter(Context context, List<SchoolKaoqinBean> list, int amPmState, SharedPreferences sp, String date) {
        this.mContext = context;

        this.mList = list;
        // Only the references are copied, unsorted, and no spell is assigned until updateFilter
        // runs; rows with an empty spell give section 0 and so show no group header.
        mFiltersList.addAll(list);

        this.mSp = sp;
        this.mDate = date;
        this.mAmPmState = amPmState;
    }


    public void setListData(List<SchoolKaoqinBean> data) {
        // mFiltersList is left unchanged, so the new data shows only after the next updateFilter.
        this.mList = data;
    }

    //过滤---[数据过滤--分组]
    public void updateFilter(String key) {
        mFiltersList.clear();
        for (SchoolKaoqinBean bean : mList) {
            // An empty or null key keeps every student; otherwise the name must contain the key as
            // a plain substring.
            if (TextUtils.isEmpty(key) || bean.getStudentName().contains(key)) {

                // The group letter is the upper-cased first character of the full spelling:
                // "zhang" gives "Z", while a leading digit or other non A-Z character gives "#".
                String str = bean.getAllSpell().substring(0, 1).toUpperCase();
                if (str.matches("[A-Z]")){
                    bean.setSpell(str.toUpperCase());
                }else{
                    bean.setSpell("#");
                }
                mFiltersList.add(bean);
            }
        }
        // The order comes from SchoolKaoqinBean's own compareTo.
        Collections.sort(mFiltersList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attendance_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        SchoolKaoqinBean bean = mFiltersList.get(position);
        int state = bean.getAmState();//设置--上午 -- 状态。
        // Any value other than 2 shows the morning state.
        if (mAmPmState == 2) {
            state = bean.getPmState(); //设置--下午 -- 状态。
        }

        int section = getSectionForPosition(position);
        // The header shows only on the first row of its letter group: with spells A, A, B,
        // position 1 has section 65, getPositionForSection(65) returns 0, and 0 is not 1, so its
        // header is hidden.
        if (position == getPositionForSection(section)) {// 根据位置 得到分组-字母  ASCLL值
            holder.catalogTv.setVisibility(View.VISIBLE);
            holder.catalogTv.setText(bean.getSpell());

        } else {
            holder.catalogTv.setVisibility(View.GONE);
        }

        // The recorded button gets its colour and is disabled, and setBtnGray re-enables the other
        // two. Every branch sets all three buttons, so a recycled holder carries no stale look.
        if (1 == state) {//正常--上报过
            setBtnGray(holder.lateBtn, holder.leaveBtn);
            holder.comeBtn.setBackgroundResource(R.drawable.ic_ready_bg);
            holder.comeBtn.setEnabled(false);
        } else if (2 == state) {//请假--上报过
            setBtnGray(holder.comeBtn, holder.lateBtn);
            holder.leaveBtn.setBackgroundResource(R.drawable.ic_leave_bg);
            holder.leaveBtn.setEnabled(false);
        } else if (3 == state) {//迟到--上报过
            setBtnGray(holder.comeBtn, holder.leaveBtn);
            holder.lateBtn.setBackgroundResource(R.drawable.ic_late_bg);
            holder.lateBtn.setEnabled(false);
        } else {//未操作--未上报
            setBtnGray(holder.comeBtn, holder.lateBtn, holder.leaveBtn);

        }

        holder.nameTv.setText(bean.getStudentName());

        Glide.with(mContext).load(bean.getHeadImg()).into(holder.headImgIv);

        // The 500 px bottom margin lets the last row scroll clear of whatever sits below the list.
        // The other branch resets the margin, because holders are reused.
        if (position == mFiltersList.size() - 1) {

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLl.getLayoutParams();
            params.setMargins(0, 0, 0, 500);
            holder.rootLl.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLl.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.rootLl.setLayoutParams(params);
        }

        // Click listeners are attached only while the shown half-day has not been submitted;
        // otherwise they are cleared.
        // position is the value captured at bind time.
        if ((mAmPmState == 1 && !mAmSendState) || (mAmPmState == 2 && !mPmSendState)) {
            holder.comeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListState(position, 1);
                }
            });

            holder.leaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListState(position, 2);
                }
            });

            holder.lateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListState(position, 3);
                }
            });
        } else {
            holder.comeBtn.setOnClickListener(null);
            holder.leaveBtn.setOnClickListener(null);
            holder.lateBtn.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mFiltersList.size();
    }

    /**
     * 获取Char对应的A~Z的下标值，用于快速定位
     */
    public int getSectionForPosition(int position) {
        // The result is the character code of the letter, for example 'A' gives 65 and '#' gives
        // 35; an empty spell gives 0.
        if (TextUtils.isEmpty(mFiltersList.get(position).getSpell())) {
            return 0;
        } else {
            return mFiltersList.get(position).getSpell().charAt(0);
        }
    }

    /**
     * 根据A~Z的ACSII值查找--首字母含有此ACSII值的位置
     */
    public int getPositionForSection(int i) {
        // Section 0 or below means there is no letter, so -1 is returned, which never equals a
        // position. The scan is linear and returns the first match, so it relies on the sorting
        // done in updateFilter.
        if (i > 0) {
            for (int j = 0; j < mFiltersList.size(); j++) {
                String sortStr = mFiltersList.get(j).getSpell();
                if (!TextUtils.isEmpty(sortStr)) {
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == i) {
                        return j;
                    }
                }
            }
        }
        return -1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView catalogTv, nameTv;
        LinearLayout rootLl;
        ImageView headImgIv;
        Button comeBtn, lateBtn, leaveBtn;

        public MyViewHolder(View itemView) {
            super(itemView);

            rootLl = itemView.findViewById(R.id.rootLl);

            catalogTv = itemView.findViewById(R.id.attendanceItem_catalogTv);
            nameTv = itemView.findViewById(R.id.attendanceItem_nameTv);
            headImgIv = itemView.findViewById(R.id.attendanceItem_headImgIv);
            comeBtn = itemView.findViewById(R.id.attendanceItem_comeBtn);
            lateBtn = itemView.findViewById(R.id.attendanceItem_lateBtn);
            leaveBtn = itemView.findViewById(R.id.attendanceItem_leaveBtn);
        }
    }

    //上午下午切换---
    public void updateAmPm(int amPmState, boolean amSendState, boolean pmSendState, String key) {
        this.mAmPmState = amPmState;
        this.mAmSendState = amSendState;
        this.mPmSendState = pmSendState;
        // Re-filtering also calls notifyDataSetChanged, so every row rebinds with the new
        // half-day's states and listeners.
        updateFilter(key);
    }

    //设置按钮 --置灰
    private void setBtnGray(Button... btns) {
        // Each button is grayed and also enabled, which undoes a disabled state left by an earlier
        // bind.
        if (btns != null && btns.length > 0) {
            for (Button btn : btns) {
                btn.setBackgroundResource(R.drawable.ic_gray_bg);
                btn.setEnabled(true);
            }
        }
    }

    /**
     * 设置--列表状态
     * 1：正常 2：请假 3：迟到
     */
    private void setListState(int position, int state) {
        if (mAmPmState == 1) {

            // position must index mFiltersList as it was at bind time.
            mFiltersList.get(position).setAmState(state); //设置-上午状态
        } else {

            mFiltersList.get(position).setPmState(state);//设置-下午状态
        }

        setFiltersListDataToListData(); //过滤列表数据,将数据存到总列表中。

        // The whole list is cached, not just the filtered rows. The key joins the date, the
        // half-day and the user id, so each half-day and teacher gets its own entry. apply()
        // writes asynchronously.
        String json = JSON.toJSONString(mList);

        mSp.edit().putString("cacheAttendance" + mDate + mAmPmState + MyApplication.getUser_2().getMId(), json).apply();

        // This rebinds only the tapped row, which colours the chosen button and grays the others.
        notifyItemChanged(position);
    }

    /**
     * 过滤列表数据 --设置显示列表（搜索结果）内容 --通过AM状态或PM状态到 总列表(未搜索数据)  设置 AMstate PMstate
     */
    private void setFiltersListDataToListData() {

        // For each displayed bean, the first mList entry with an equal sid receives both
        // half-days' states and exception ids.
        for (SchoolKaoqinBean filterBean : mFiltersList) {

            for (int i = 0; i < mList.size(); i++) {

                if (filterBean.getSid() == mList.get(i).getSid()) {

                    mList.get(i).setAmState(filterBean.getAmState());
                    mList.get(i).setPmState(filterBean.getPmState());
                    mList.get(i).setPmExcepId(filterBean.getPmExcepId());
                    mList.get(i).setAmExcepId(filterBean.getAmExcepId());
                    break;
                }
            }
        }
    }

    //全部正常
    public void setAllStuCome() {

        // Only students in the current filter are set to 1 (normal), and only for the shown
        // half-day. This method neither syncs to mList by sid nor writes the cache.
        for (SchoolKaoqinBean bean : mFiltersList) {

            if (mAmPmState == 1) {

                if (bean.getAmState() != 1) {
                    bean.setAmState(1);
                }
            } else {

                if (bean.getPmState() != 1) {
                    bean.setPmState(1);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 检查是否 全部---已考勤
     */
    private boolean checkIsAllSelect() {

        // The full roster is checked, not the search result, so hidden students also count. At the
        // first student whose state is outside 1–3, that name is shown in a toast and false is
        // returned.
        for (SchoolKaoqinBean bean : mList) {

            if (mAmPmState == 1) {
                if (bean.getAmState() != 1 && bean.getAmState() != 2 && bean.getAmState() != 3) {
                    ToastUtil.showToast(mContext, bean.getStudentName() + "同学未考勤！");
                    return false;
                }
            } else {
                if (bean.getPmState() != 1 && bean.getPmState() != 2 && bean.getPmState() != 3) {

                    ToastUtil.showToast(mContext, bean.getStudentName() + "同学未考勤！");

                    return false;
                }
            }
        }
        return true;
    }


    /**
     * AttendanceParamentBean  返回 当前--考勤---全部状态。
     */

    public String getAllStuAttendanceState() {
        boolean isCheck = checkIsAllSelect();
        if (isCheck) {

            // One entry per student, in mList order, holding sid and the shown half-day's state.
            List<AttendanceParametBean.DataBean> list = new ArrayList<>();
            AttendanceParametBean.DataBean dataBean;
            for (SchoolKaoqinBean bean : mList) {
                if (mAmPmState == 1) {

                    dataBean = new AttendanceParametBean.DataBean();
                    dataBean.setSid(bean.getSid());
                    dataBean.setState(bean.getAmState());
                    list.add(dataBean);
                } else {

                    dataBean = new AttendanceParametBean.DataBean();
                    dataBean.setSid(bean.getSid());
                    dataBean.setState(bean.getPmState());
                    list.add(dataBean);
                }
            }
            return JSON.toJSONString(list);
        }

        // Null means some student is still unmarked, and a toast has already told the user which
        // one.
        return null;
    }
}
