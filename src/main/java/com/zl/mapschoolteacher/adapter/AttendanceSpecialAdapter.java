/*
 * Shows one half-day's attendance roster as rows with three status buttons: arrived (1), leave (2,
 * set through a dialog) and late (3). Rows are filtered by a name search and grouped under
 * spelling-letter headers. Each status change is written to the filtered row and copied back into
 * the full list by sid. The full list is then cached as JSON in SharedPreferences. updateAmPm sets
 * the current half-day and its "sent" flags, and while the flag for that half-day is true every
 * button tap is ignored. getAllStuAttendanceState checks that every student has a status, then
 * builds the upload JSON from the full list.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Dialog;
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
import com.zl.mapschoolteacher.activity.AttendanceSpecialActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.AttendanceParametBean;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.dialog.SaveExcepKaoQinDialog;
import com.zl.mapschoolteacher.dialog.interfaces.KQDialogConfirmClickListener;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 请假
 */
public class AttendanceSpecialAdapter extends RecyclerView.Adapter<AttendanceSpecialAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Full roster; this list, not the filtered one, is what gets cached, validated and uploaded.
     */
    private List<SchoolKaoqinBean> mList = new ArrayList<>();
    /**
     * Rows actually displayed, rebuilt by updateFilter from the same bean objects held in mList,
     * so positions passed to the buttons index this list.
     */
    private List<SchoolKaoqinBean> mFiltersList = new ArrayList<>();//筛选后
    /**
     * onBindViewHolder reads the afternoon state only for 2, while setListState and showDialog
     * treat anything other than 1 as afternoon.
     */
    private int mAmPmState;//1上午，2下午
    private AttendanceSpecialActivity mActivity;
    public SharedPreferences mSp;
    /**
     * Part of the SharedPreferences cache key, so changing it with setDate sends later saves to a
     * different entry.
     */
    private String mDate;
    /**
     * Set only through updateAmPm; while true for the current half-day, the status buttons do
     * nothing.
     */
    private boolean mAmSendState;
    private boolean mPmSendState;

    /**
     * The context is cast to AttendanceSpecialActivity, so any other context fails here. The
     * filtered list starts as an unsorted copy of datas, with no spell letters set until
     * updateFilter runs.
     */
    public AttendanceSpecialAdapter(Context context, List<SchoolKaoqinBean> datas, int amPmState,
                                    SharedPreferences sp, String date) {
        this.mContext = context;
        this.mList = datas;
        mFiltersList.addAll(mList);
        mAmPmState = amPmState;
        mSp = sp;
        mDate = date;
        mActivity = (AttendanceSpecialActivity) mContext;
    }
    /**
     * Only affects the cache key used by later saves; nothing is reloaded or redrawn.
     */
    public void setDate(String date) {
        mDate = date;
    }

    /**
     * Replaces the source list without touching the displayed rows; call updateFilter afterwards
     * to rebuild and show them.
     */
    public void setListData(List<SchoolKaoqinBean> list) {
        mList = list;
    }

    /**
     * Rebuilds the visible rows from mList. An empty or null key keeps everyone; otherwise the
     * student name must contain the key. Each kept bean gets a one-character spell used for
     * headers, and the result is sorted by the bean's own compareTo before a full refresh.
     */
    public void updateFilter(String searchKey) {
        mFiltersList.clear();
        for (SchoolKaoqinBean bean : mList) {
            if (TextUtils.isEmpty(searchKey)|| bean.getStudentName().contains(searchKey)) {
                String pinyin = bean.getAllSpell();
                // Example: allSpell "zhangsan" gives "Z" and keeps it, while "1abc" gives "1",
                // which fails [A-Z] and becomes "#".
                String Fristsletter = pinyin.substring(0, 1).toUpperCase();
                if (Fristsletter.matches("[A-Z]")) {
                    bean.setSpell(Fristsletter.toUpperCase());
                } else {
                    bean.setSpell("#");
                }
                mFiltersList.add(bean);
            }
        }
        //根据A-Z排序
        Collections.sort(mFiltersList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_school_special_attendance, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // The status shown is the morning one unless mAmPmState is 2.
        SchoolKaoqinBean bean = mFiltersList.get(position);
        int kaoqinState = bean.getAmState();
        if (mAmPmState == 2) {
            kaoqinState = bean.getPmState();
        }

        // The header shows only on the first row carrying its letter. Example: spells A, A, B give
        // a section of 65 at position 1, whose first match is 0, so the header is hidden there but
        // shown at 0 and 2.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            myViewHolder.catalogTv.setVisibility(View.VISIBLE);
            myViewHolder.catalogTv.setText(bean.getSpell());
        } else {
            myViewHolder.catalogTv.setVisibility(View.GONE);
        }

        // All three buttons are first re-enabled and greyed, then the current status is
        // highlighted. Arrived and late are disabled so they can't be re-tapped, while leave stays
        // enabled so its dialog can be reopened. Any status other than 1–3 leaves all three grey.
        if (1 == kaoqinState) {
            //已报到
            setBtnGray(myViewHolder.lateBtn, myViewHolder.leaveBtn);
            myViewHolder.comeBtn.setBackgroundResource(R.drawable.ic_ready_bg);
            myViewHolder.comeBtn.setEnabled(false);
        } else if (2 == kaoqinState) {
            //已请假
            setBtnGray(myViewHolder.comeBtn, myViewHolder.lateBtn);
            myViewHolder.leaveBtn.setBackgroundResource(R.drawable.ic_leave_bg);
        } else if (3 == kaoqinState) {
            //已迟到
            setBtnGray(myViewHolder.comeBtn, myViewHolder.leaveBtn);
            myViewHolder.lateBtn.setBackgroundResource(R.drawable.ic_late_bg);
            myViewHolder.lateBtn.setEnabled(false);
        } else {
            setBtnGray(myViewHolder.comeBtn, myViewHolder.lateBtn, myViewHolder.leaveBtn);
        }

        myViewHolder.nameTv.setText(bean.getStudentName());
        Glide.with(mContext).load(bean.getHeadImg()).into(myViewHolder.headImgIv);

        // The last row gets a 500-pixel bottom margin; every other row resets it to 0 because a
        // recycled holder may still carry that margin from a previous binding.
        if (position == mFiltersList.size() - 1) {
            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) myViewHolder.rootLl.getLayoutParams();
            params1.setMargins(0, 0, 0, 500);//4个参数按顺序分别是左上右下
            myViewHolder.rootLl.setLayoutParams(params1);
        } else {
            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) myViewHolder.rootLl.getLayoutParams();
            params1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
            myViewHolder.rootLl.setLayoutParams(params1);
        }

        // Each listener captures the position from this bind and applies it to mFiltersList; the
        // guard checks the sent flag of the half-day currently selected.
        myViewHolder.comeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAmPmState == 1) {
                    if(!mAmSendState)setListState(position, 1);//1到校
                }
                if (mAmPmState == 2) {
                    if(!mPmSendState)setListState(position, 1);//1到校
                }
            }

        });

        //请假
        myViewHolder.leaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAmPmState == 1) {
                    // Leave doesn't change the status directly: showDialog writes state 2 only
                    // when the dialog is confirmed.
                    if(!mAmSendState)showDialog(bean, 2);//2请假
                }
                if (mAmPmState == 2) {
                    if(!mPmSendState)showDialog(bean, 2);//2请假
                }
            }
        });

        myViewHolder.lateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAmPmState == 1) {
                    if(!mAmSendState)setListState(position, 3);//3 迟到
                }
                if (mAmPmState == 2) {
                    if(!mPmSendState)setListState(position, 3);//3 迟到
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFiltersList.size();
    }

    /**
     * Returns the character code of the row's spell letter (for example 'A' gives 65 and '#' gives
     * 35), or 0 when the spell is empty.
     */
    public int getSectionForPosition(int position) {
        if (TextUtils.isEmpty(mFiltersList.get(position).getSpell())) {
            return 0;
        } else {
            char firstLetter = mFiltersList.get(position).getSpell().charAt(0);
            return firstLetter;
        }
    }

    /**
     * Linear scan for the first row whose upper-cased spell letter equals the code. It returns -1
     * when the code is 0 or below or nothing matches, so such rows never show a header.
     */
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex > 0) {
            for (int i = 0; i < mFiltersList.size(); i++) {
                String sortStr = mFiltersList.get(i).getSpell();
                if (!TextUtils.isEmpty(sortStr)) {
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == sectionIndex) {
                        return i;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Caches the views of one item_school_special_attendance row; the buttons get their state and
     * listeners in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, catalogTv;
        ImageView headImgIv;
        Button comeBtn, lateBtn, leaveBtn;
        LinearLayout rootLl;

        public MyViewHolder(View v) {
            super(v);
            rootLl = v.findViewById(R.id.rootLl);
            catalogTv = v.findViewById(R.id.attendanceItem_catalogTv);
            nameTv = v.findViewById(R.id.attendanceItem_nameTv);
            headImgIv = v.findViewById(R.id.attendanceItem_headImgIv);
            comeBtn = v.findViewById(R.id.attendanceItem_comeBtn);
            lateBtn = v.findViewById(R.id.attendanceItem_lateBtn);
            leaveBtn = v.findViewById(R.id.attendanceItem_leaveBtn);
        }
    }

    /**
     * The single place that changes the half-day and the sent flags; it then refilters with the
     * current search text, which also redraws every row.
     */
    public void updateAmPm(int amPmState, boolean amSendState, boolean pmSendState, String input_edit) {
        mAmPmState = amPmState;
        mAmSendState = amSendState;
        mPmSendState = pmSendState;
        updateFilter(input_edit);
    }

    /**
     * Resets each button to the grey background and re-enables it, undoing any disabled state left
     * by a recycled row.
     */
    private void setBtnGray(Button... btns) {
        if (btns != null) {
            for (Button btn : btns) {
                btn.setBackgroundResource(R.drawable.ic_gray_bg);
                btn.setEnabled(true);
            }
        }
    }

    /**
     * Opens the leave dialog for one bean. On confirm it records remark as the state for the
     * current half-day, sets the exception id to "1" and stores the type, remark text and (for
     * type 5) temperature. It then syncs to mList, caches the full list and redraws everything.
     */
    private void showDialog(SchoolKaoqinBean bean, int remark) {
        SaveExcepKaoQinDialog.Builder builder = new SaveExcepKaoQinDialog.Builder();
        builder.setThemeResId(R.style.transparentFrameWindowStyle)
                .setRemark(remark)//2表示请假
                .setAmPmState(mAmPmState)//1上午，2下午
                .setBean(bean)
                .setImgViewUrl(bean.getHeadImg())
                .setHeadName(bean.getStudentName())
                .setClickConfirmListener(new KQDialogConfirmClickListener() {
                    @Override
                    public void onDialogConfirmClickListener(Dialog dialog, int type, String temperature, String remake) {
                        //类型为5（体温异常）时记录体温
                        if (mAmPmState == 1) {
                            bean.setAmState(remark);
                            bean.setAmExcepId("1");
                            bean.setAmType(String.valueOf(type));
                            // A temperature is stored only for type 5 and only when it differs
                            // from "0.0", so an unchanged dialog value keeps any earlier
                            // temperature.
                            if(type==5){
                                if(!temperature.equals("0.0")){
                                    bean.setAmTemperature(temperature);
                                }
                            }
                            bean.setAmRemark(remake);
                        } else {
                            bean.setPmState(remark);
                            bean.setPmExcepId("1");
                            bean.setPmType(String.valueOf(type));
                            if(type==5){
                                if(!temperature.equals("0.0")){
                                    bean.setPmTemperature(temperature);
                                }
                            }
                            bean.setPmRemark(remake);
                        }

                        // Sync runs before serialising so the cached JSON includes this edit.
                        setFiltersListDataToListData();
                        //缓存数据
                        String listStr = JSON.toJSONString(mList);
                        // The key joins "cacheAttendance", the date, the half-day and the user's
                        // MId, so each half-day and user has its own snapshot. The value is the whole mList as JSON,
                        // not the filtered rows.
                        mSp.edit().putString("cacheAttendance" + mDate + mAmPmState + MyApplication.getUser_2().getMId(), listStr).apply();
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
        builder.Build(mActivity).show();
    }

    /**
     * Writes state into the filtered row for the current half-day, syncs it to mList, caches the
     * whole list under the same key as showDialog, then redraws only that row.
     */
    private void setListState(int position, int state) {
        if (mAmPmState == 1) {
            mFiltersList.get(position).setAmState(state);
        } else {
            mFiltersList.get(position).setPmState(state);
        }
        setFiltersListDataToListData();
        //缓存数据
        String listStr = JSON.toJSONString(mList);
        mSp.edit().putString("cacheAttendance" + mDate + mAmPmState + MyApplication.getUser_2().getMId(), listStr).apply();
        notifyItemChanged(position);
    }

    /**
     * For each displayed row, finds the first mList entry with the same sid and copies over the
     * current half-day's remark, type and temperature, plus both halves' states and exception ids.
     * mList entries not currently displayed are left unchanged.
     */
    private void setFiltersListDataToListData() {
        //把过滤后列表中的修改同步回原数据
        for (SchoolKaoqinBean f : mFiltersList) {
            for (int i = 0; i < mList.size(); i++) {
                if (f.getSid() == mList.get(i).getSid()) {
                    if (mAmPmState == 1) {
                        mList.get(i).setAmRemark(f.getAmRemark());
                        mList.get(i).setAmType(f.getAmType());
                        mList.get(i).setAmTemperature(f.getAmTemperature());
                    } else {
                        mList.get(i).setPmRemark(f.getPmRemark());
                        mList.get(i).setPmType(f.getPmType());
                        mList.get(i).setPmTemperature(f.getPmTemperature());
                    }
                    mList.get(i).setAmState(f.getAmState());
                    mList.get(i).setPmState(f.getPmState());
                    mList.get(i).setPmExcepId(f.getPmExcepId());
                    mList.get(i).setAmExcepId(f.getAmExcepId());
                    break;
                }
            }
        }
    }

    /**
     * Marks every displayed row as arrived (1) for the current half-day and redraws. It neither
     * syncs to mList nor writes the cache itself.
     */
    public void setAllStuCome() {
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
     * Walks the full roster, not the filter, and stops at the first student whose current half-day
     * status isn't 1, 2 or 3, showing a toast with that name and returning false.
     */
    private boolean checkIsAllSelect() {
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
    //检查考勤列表里是否有至少一个人是异常状态
    public boolean getAllStuIsExceptionState() {
        // Only status 2 (leave) counts here; late (3) does not make this return true.
        for (SchoolKaoqinBean bean : mList) {
            if (mAmPmState == 1) {
                if (bean.getAmState() == 2) {
                    return true;
                }
            } else {
                if (bean.getPmState() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    //获取上传的考勤信息
    public String getAllStuAttendanceState() {
        //先检查是否全部都考勤过了
        if (checkIsAllSelect()) {
            // One entry per student in mList, carrying sid and the current half-day status. Only
            // status 2 adds the non-empty remark and type, and the temperature only when the type
            // is "5". Example: state 2 with type "5" and temperature "38.1" sends all of these,
            // while state 1 sends just sid and state.
            AttendanceParametBean parateBean = new AttendanceParametBean();
            List<AttendanceParametBean.DataBean> parameterList = new ArrayList<>();
            for (SchoolKaoqinBean bean : mList) {
                AttendanceParametBean.DataBean parameterBean = new AttendanceParametBean.DataBean();
                parameterBean.setSid(bean.getSid());
                if (mAmPmState == 1) {
                    parameterBean.setState(bean.getAmState());
                    if(parameterBean.getState()==2){
                        if(bean.getAmRemark()!=null&& !TextUtils.isEmpty(bean.getAmRemark())){
                            parameterBean.setRemark(bean.getAmRemark());
                        }
                        if(bean.getAmType()!=null&&!TextUtils.isEmpty(bean.getAmType())){
                            parameterBean.setType(bean.getAmType());
                        }
                        if(bean.getAmTemperature()!=null&& !TextUtils.isEmpty(bean.getAmTemperature())&&bean.getAmType().equals("5")){
                            parameterBean.setTemperature(bean.getAmTemperature());
                        }
                    }
                } else {
                    parameterBean.setState(bean.getPmState());
                    if(parameterBean.getState()==2){
                        if(bean.getPmRemark()!=null&&!TextUtils.isEmpty(bean.getPmRemark())){
                            parameterBean.setRemark(bean.getPmRemark());
                        }
                        if(bean.getPmType()!=null&&!TextUtils.isEmpty(bean.getPmType())){
                            parameterBean.setType(bean.getPmType());
                        }
                        if(bean.getPmTemperature()!=null&& !TextUtils.isEmpty(bean.getPmTemperature())&&bean.getPmType().equals("5")){
                            parameterBean.setTemperature(bean.getPmTemperature());
                        }
                    }
                }
                parameterList.add(parameterBean);
            }
            return JSON.toJSONString(parameterList);
        }
        // Null means some student has no status and a toast was already shown, so callers must
        // check for null before uploading.
        return null;
    }
}
