/*
 * Holds a class's student work grades as a filterable, letter-grouped list where a teacher taps
 * one of four grade buttons per student, then packs those grades as JSON for upload. updateFilter
 * builds mFiltersList from mList, sets each bean's index letter and sorts it. onBindViewHolder
 * shows a letter header on the first row of each group. Both lists hold the same bean objects, so
 * a grade tapped in a filtered row is written straight into the bean that mList holds.
 * getAllStuState and getCheckedStuState read mList and serialize a reduced copy of each bean,
 * returning null and alerting the user when their rule is not met.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.TagTextView;
import com.zl.mapschoolteacher.bean.StudentWorkBean;
import com.zl.mapschoolteacher.dialog.ConfirmWarnDialog;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompleteClassWorkAdapter extends RecyclerView.Adapter<CompleteClassWorkAdapter.MyViewHolder> {

    private Context mContext;
    private List<StudentWorkBean> mList = new ArrayList<>();
    /**
     * Holds references to the same bean objects as mList, not copies, so setPassLevel on a
     * filtered row also changes the bean in mList.
     */
    private List<StudentWorkBean> mFiltersList = new ArrayList<>();//筛选得到的内容

    private int mEventType = -1;
    /**
     * Star value written for grade 10 (优) entries on upload; mFineStar is used for grade 20 (良),
     * and every other grade gets "0".
     */
    private String mExcellentStar;
    private String mFineStar;

    public CompleteClassWorkAdapter(Context context, List<StudentWorkBean> list, int eventType,
                                    String excellentStar,String fineStar) {
        mContext = context;
        mList = list;
        // Until updateFilter runs, the visible list is the full input in its given order, and each
        // bean's spell is left as the bean already had it.
        mFiltersList.addAll(list);
        mEventType = eventType;
        this.mExcellentStar = excellentStar;
        this.mFineStar = fineStar;
    }

    /**
     * Replaces only the source list, with no notify; the visible rows change only on the next
     * updateFilter call.
     */
    public void setListData(List<StudentWorkBean> list) {
        mList = list;
    }

    /**
     * 根据输入框中的值来过滤数据并更新adapter
     */
    public void updateFilter(String filterStr) {
        // An empty or null filter keeps every student; otherwise only names containing the text
        // are kept, matched case-sensitively.
        mFiltersList.clear();
        for (StudentWorkBean sortModel : mList) {
            if (TextUtils.isEmpty(filterStr) || sortModel.getStudentName().contains(filterStr)) {
                // The first letter of the full pinyin becomes the group key, e.g. "zhangsan" gives
                // "Z", while a non-letter start such as "1ab" gives "#".
                String sortSting = sortModel.getAllSpell().substring(0, 1).toUpperCase();
                if (sortSting.matches("[A-Z]")) {
                    sortModel.setSpell(sortSting.toUpperCase());
                } else {
                    sortModel.setSpell("#");
                }
                mFiltersList.add(sortModel);
            }
        }
        // Sorted by StudentWorkBean's own ordering, so that rows of one letter sit together for
        // the header check in onBindViewHolder.
        Collections.sort(mFiltersList);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_complete_class_work, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        StudentWorkBean bean = mFiltersList.get(position);
        // The header shows only on the first row whose spell starts with this row's character; for
        // spells A, A, B, rows 0 and 2 show "A" and "B", and row 1 hides its header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalogTv.setVisibility(View.VISIBLE);
            viewHolder.catalogTv.setText(bean.getSpell());
        } else {
            viewHolder.catalogTv.setVisibility(View.GONE);
        }

        viewHolder.nameTv.setText(bean.getStudentName());
        Glide.with(mContext).load(bean.getHeadImg()).into(viewHolder.headImgIv);
        // Grade codes: 10 excellent, 20 fine, 30 qualified, 50 poor; any other value, such as -1,
        // leaves all four buttons unchecked.
        int passLevel = bean.getPassLevel();
        if (10 == passLevel) {
            //优
            setCheckedItem(viewHolder, R.id.compClaWorkItem_goodTv);
        } else if (20 == passLevel) {
            //良
            setCheckedItem(viewHolder, R.id.compClaWorkItem_fineTv);
        } else if (30 == passLevel) {
            //合格
            setCheckedItem(viewHolder, R.id.compClaWorkItem_qualifiedTv);
        } else if (50 == passLevel) {
            //较差
            setCheckedItem(viewHolder, R.id.compClaWorkItem_poorTv);
        } else {
            //未选择
            setCheckedItem(viewHolder, -1);
        }
        viewHolder.poorTv.setText("较差");

        // Each tap stores the grade in the shared bean before updating the buttons, so the
        // selection survives recycling and is seen by the upload methods.
        viewHolder.goodTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiltersList.get(position).setPassLevel(10);
                setCheckedItem(viewHolder, R.id.compClaWorkItem_goodTv);
            }
        });
        viewHolder.fineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiltersList.get(position).setPassLevel(20);
                setCheckedItem(viewHolder, R.id.compClaWorkItem_fineTv);
            }
        });
        viewHolder.qualifiedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiltersList.get(position).setPassLevel(30);
                setCheckedItem(viewHolder, R.id.compClaWorkItem_qualifiedTv);
            }
        });
        viewHolder.poorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiltersList.get(position).setPassLevel(50);
                setCheckedItem(viewHolder, R.id.compClaWorkItem_poorTv);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFiltersList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLl;
        TextView catalogTv;
        TextView nameTv;
        ImageView headImgIv;
        TagTextView goodTv;
        TagTextView fineTv;
        TagTextView qualifiedTv;
        TagTextView poorTv;

        public MyViewHolder(View view) {
            super(view);
            rootLl = view.findViewById(R.id.rootLl);
            catalogTv = view.findViewById(R.id.compClaWorkItem_catalogTv);
            nameTv = view.findViewById(R.id.compClaWorkItem_nameTv);
            headImgIv = view.findViewById(R.id.compClaWorkItem_headImgIv);
            goodTv = view.findViewById(R.id.compClaWorkItem_goodTv);
            fineTv = view.findViewById(R.id.compClaWorkItem_fineTv);
            qualifiedTv = view.findViewById(R.id.compClaWorkItem_qualifiedTv);
            poorTv = view.findViewById(R.id.compClaWorkItem_poorTv);
        }
    }

    /**
     * 设置选中项
     */
    private void setCheckedItem(MyViewHolder holder, int itemId) {
        // Works like a radio group over the four buttons: only the one whose id equals itemId is
        // checked, so -1 unchecks all of them.
        TagTextView[] textViews = new TagTextView[]{holder.goodTv, holder.fineTv, holder.qualifiedTv, holder.poorTv};
        for (TagTextView textView : textViews) {
            if (textView.getId() == itemId) {
                textView.setChecked(true);
            } else {
                textView.setChecked(false);
            }
        }
    }

    /**
     * 返回拼音首字母的char值
     */
    public int getSectionForPosition(int position) {
        // Returns the spell's first character as an int (for example 'A' is 65), or 0 when the
        // spell is empty.
        if (TextUtils.isEmpty(mFiltersList.get(position).getSpell())) {
            return 0;
        }
        return mFiltersList.get(position).getSpell().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Section 0 stands for an empty spell and always yields -1, so a row without a spell never
        // shows a header.
        if (section > 0) {
            for (int i = 0; i < mFiltersList.size(); i++) {
                String sortStr = mFiltersList.get(i).getSpell();
                if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 判断是否全部完成
     */
    private boolean checkIsAllSelect() {
        // Scans every student in mList, not only the filtered ones, and on the first one without
        // one of the four grade codes shows a toast naming that student and stops.
        for (StudentWorkBean bean : mList) {
            if (10 != bean.getPassLevel() &&
                    20 != bean.getPassLevel() &&
                    30 != bean.getPassLevel() &&
                    50 != bean.getPassLevel()) {
                ToastUtil.showToast(mContext, "未对" + bean.getStudentName() + "同学操作！");
                return false;
            }
        }

        return true;
    }

    /**
     * 获取最新的所有学生state
     */
    public String getAllStuState() {
        // Returns null when any student is ungraded; otherwise one entry per student with only
        // sids, passLevel and star set, serialized as a JSON array.
        if (checkIsAllSelect()) {
            List<StudentWorkBean> list = new ArrayList<>();
            for (StudentWorkBean bean : mList) {
                StudentWorkBean studentWorkBean = new StudentWorkBean();

                studentWorkBean.setSids(bean.getSids());
                studentWorkBean.setPassLevel(bean.getPassLevel());
                if (bean.getPassLevel() == 10) {
                    studentWorkBean.setStar(mExcellentStar);
                } else if (bean.getPassLevel() == 20) {
                    //良
                    studentWorkBean.setStar(mFineStar);
                } else {
                    //合格、较差
                    studentWorkBean.setStar("0");
                }
                list.add(studentWorkBean);
            }

            return JSON.toJSONString(list);
        } else {
            return null;
        }
    }

    /**
     * 获取勾选的所有学生state
     */
    public String getCheckedStuState() {
        // Unlike getAllStuState, this keeps only students whose passLevel is not -1, so it can
        // publish a partial class.
        List<StudentWorkBean> list = new ArrayList<>();
        for (StudentWorkBean bean : mList) {
            if (-1 != bean.getPassLevel()) {
                StudentWorkBean studentWorkBean = new StudentWorkBean();
                studentWorkBean.setSids(bean.getSids());
                studentWorkBean.setPassLevel(bean.getPassLevel());
                if (bean.getPassLevel() == 10) {
                    //优
                    studentWorkBean.setStar(mExcellentStar);
                } else if (bean.getPassLevel() == 20) {
                    //良
                    studentWorkBean.setStar(mFineStar);
                } else {
                    //合格、较差
                    studentWorkBean.setStar("0");
                }
                list.add(studentWorkBean);
            }
        }
        //判断上传人数规则
        if (list.size() > 4) {
            return JSON.toJSONString(list);
        } else {
            showDialog("至少选择5个学生后才能发布本次评价！");
            return null;
        }
    }

    /**
     * Single-button, non-cancelable alert; the confirm button is the only way it closes.
     */
    private void showDialog(String tipStr) {
        Dialog dialog = new ConfirmWarnDialog.Builder()
                .setTitleStr("提示")
                .setContentStr(tipStr)
                .setConfirmType(ConfirmWarnDialog.CONFIRM_SINGLE_TYPE)
                .setCancelable(false)
                .setClickConfirmListener(new DialogConfirmClickListener() {
                    @Override
                    public void onDialogConfirmClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .Build(mContext);
        dialog.show();
    }

}
