/*
 * Shows a class's students in a RecyclerView so a teacher can give each one of four homework
 * ratings, then collects the ratings. The constructor copies the full list into a filtered list.
 * updateFilter rebuilds that filtered list from the full list by name, gives each student an
 * uppercase initial or '#', sorts it and redraws. Binding reads the filtered list and shows a
 * letter header on the first row of each initial, and the rating buttons write the level onto the
 * shared student beans. getAllStuStateAndTip then checks the full list and returns the ratings as
 * JSON, or null.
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

/**
 * 老师完成作业进行评分
 */
public class EvaluateHomeworkAdapter extends RecyclerView.Adapter<EvaluateHomeworkAdapter.MyViewHolder> {


    private Context mContext;
    /**
     * Full class list. Every student in it must be rated before results are produced, whatever the
     * current filter.
     */
    private List<StudentWorkBean> mList = new ArrayList<>();
    /**
     * Rows actually displayed. It holds the same bean objects as mList, so a rating set through a
     * row is seen by the checks that walk mList.
     */
    private List<StudentWorkBean> mFiltersList = new ArrayList<>();
    private String mExcellentStar;//优秀学生所获得的星数
    private String mFineStar;//良好学生所获的星数

    public EvaluateHomeworkAdapter(Context context, List<StudentWorkBean> list, String mExcellentStar, String mFineStar) {
        this.mContext = context;
        this.mList = list;
        mFiltersList.addAll(mList);
        this.mExcellentStar = mExcellentStar;
        this.mFineStar = mFineStar;
    }

    /**
     * Replaces only the full list. The displayed rows stay as they are until updateFilter is next
     * called, because neither the filtered list nor the view is refreshed here.
     */
    public void setListData(List<StudentWorkBean> list) {
        mList = list;
    }

    /**
     * An empty or null key keeps every student; otherwise only names containing the key are kept.
     * The first character of the full spelling, uppercased, becomes the section letter: "zhang"
     * gives "Z", and anything outside A–Z gives "#".
     */
    public void updateFilter(String key) {

        mFiltersList.clear();
        for (StudentWorkBean user : mList) {

            if (TextUtils.isEmpty(key) || user.getStudentName().contains(key)) {

                String letter = user.getAllSpell().substring(0, 1).toUpperCase();
                if (letter.matches("[A-Z]")) {
                    user.setSpell(letter.toUpperCase());
                } else {
                    user.setSpell("#");
                }
                mFiltersList.add(user);
            }
        }
        // Sorting with StudentWorkBean's own ordering keeps rows with the same letter together, so
        // only the first row of each run shows a header.
        Collections.sort(mFiltersList);

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.item_complete_class_work, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final StudentWorkBean bean = mFiltersList.get(position);
        // A header appears only on the first row with this initial, so initials A, A, B get
        // headers at rows 0 and 2. An empty spelling maps to section 0, for which -1 comes back,
        // so that row never gets a header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalogTv.setVisibility(View.VISIBLE);

            holder.catalogTv.setText(bean.getSpell());
        } else {
            holder.catalogTv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(bean.getStudentName());
        Glide.with(mContext).load(bean.getHeadImg()).into(holder.headImgIv);
        int passLevel = bean.getPassLevel();
        //评价等级：优秀10 良好20 合格30 不合格40
        if (10 == passLevel) {//如果是优秀的
            setCheckedItem(holder, R.id.compClaWorkItem_goodTv);//优秀被选中
        } else if (20 == passLevel) {//如果是良好的
            setCheckedItem(holder, R.id.compClaWorkItem_fineTv);//良好被选中
        } else if (30 == passLevel) {//如果是合格的
            setCheckedItem(holder, R.id.compClaWorkItem_qualifiedTv);//合格被选中
        } else if (40 == passLevel) {//如果是不合格的
            setCheckedItem(holder, R.id.compClaWorkItem_poorTv);//不合格被选中
        } else {
            setCheckedItem(holder, -1);//都不选中，就是没评价
        }
        holder.poorTv.setText("未完成");//不合格一项显示为未完成
        //评价优秀
        holder.goodTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position bound at this time to update that bean of the filtered list.
                // The buttons are updated directly rather than rebinding the row.
                mFiltersList.get(position).setPassLevel(10);//选中优秀的
                setCheckedItem(holder, R.id.compClaWorkItem_goodTv);//优秀被选中
            }
        });
        //评价良好
        holder.fineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiltersList.get(position).setPassLevel(20);//选中良好的
                setCheckedItem(holder, R.id.compClaWorkItem_fineTv);//良好被选中
            }
        });
        //评价合格
        holder.qualifiedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiltersList.get(position).setPassLevel(30);//选中合格的
                setCheckedItem(holder, R.id.compClaWorkItem_qualifiedTv);//合格被选中
            }
        });
        //评价不合格
        holder.poorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFiltersList.get(position).setPassLevel(40);//选中不合格的
                setCheckedItem(holder, R.id.compClaWorkItem_poorTv);//不合格被选中

            }
        });
    }

    @Override
    public int getItemCount() {
        return mFiltersList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLl;
        TextView catalogTv;//目录索引
        TextView nameTv;//用户名
        ImageView headImgIv;//头像
        TagTextView goodTv;//优秀
        TagTextView fineTv;//良好
        TagTextView qualifiedTv;//合格
        TagTextView poorTv;//不合格

        public MyViewHolder(View itemView) {
            super(itemView);
            rootLl = itemView.findViewById(R.id.rootLl);
            catalogTv = itemView.findViewById(R.id.compClaWorkItem_catalogTv);
            nameTv = itemView.findViewById(R.id.compClaWorkItem_nameTv);
            headImgIv = itemView.findViewById(R.id.compClaWorkItem_headImgIv);
            goodTv = itemView.findViewById(R.id.compClaWorkItem_goodTv);
            fineTv = itemView.findViewById(R.id.compClaWorkItem_fineTv);
            qualifiedTv = itemView.findViewById(R.id.compClaWorkItem_qualifiedTv);
            poorTv = itemView.findViewById(R.id.compClaWorkItem_poorTv);

        }
    }

    /**
     * 将某个被选择的评价item设置为被选中状态，其余则设置为未选中，一次只能设置一个状态
     *
     * @param holder
     * @param resId
     */
    private void setCheckedItem(final MyViewHolder holder, int resId) {
        // Passing -1, as binding does for an unrated student, matches none of the four ids and so
        // clears all of them.
        TagTextView[] allItems = {holder.goodTv, holder.fineTv, holder.qualifiedTv, holder.poorTv};
        for (TagTextView checkBox : allItems) {
            if (checkBox.getId() == resId) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * The section is the character code of the row's initial, so 'A' gives 65 and '#' gives 35. An
     * empty spelling gives 0.
     */
    public int getSectionForPosition(int position) {
        if (TextUtils.isEmpty(mFiltersList.get(position).getSpell())) {
            return 0;
        } else {
            return mFiltersList.get(position).getSpell().charAt(0);

        }
    }

    /**
     * Scans for the first filtered row whose uppercased initial equals the section code. Returns
     * -1 for section 0 or when no row matches.
     */
    public int getPositionForSection(int section) {
        if (section > 0) {
            for (int i = 0; i < mFiltersList.size(); i++) {
                String sortStr = mFiltersList.get(i).getSpell();
                if (!TextUtils.isEmpty(sortStr)) {
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }


    }

    /**
     * 检查是否对全部学生都做了评价
     */
    private boolean checkIsAllSelect() {
        // Stops at the first student in the full list whose level is not 10, 20, 30 or 40, shows a
        // toast naming that student and returns false. Students hidden by the current filter are
        // checked too.
        boolean isAllSelect = true;
        for (StudentWorkBean mClassBean : mList) {
            if (!(10 == mClassBean.getPassLevel() || 20 == mClassBean.getPassLevel()
                    || 30 == mClassBean.getPassLevel()
                    || 40 == mClassBean.getPassLevel())) {//评价等级：优秀10 良好20 合格30 不合格40
                ToastUtil.showToast(mContext, "未对" + mClassBean.getStudentName() + "同学操作！");
                isAllSelect = false;
                return isAllSelect;
            }
        }
        return isAllSelect;
    }

    /**
     * 获取所有学生的评价结果,并检查优秀和良好学生是否超过了本班学生的20%和40%（上限按四舍五入取整）
     */
    public String getAllStuStateAndTip() {
        // Returns null if any student is unrated, if the excellent limit is exceeded, or if the
        // fine limit is exceeded. JSON comes back only when all three checks pass.
        if (checkIsAllSelect()) {
            float allNum = mList.size();//本班总人数
            float excellentNum = 0;//优秀
            float fineNum = 0;//良好
            List<StudentWorkBean> addAllStuState = new ArrayList<>();
            for (StudentWorkBean mClassBean : mList) {
                // Each result bean gets only the student ids, the level and a star count copied
                // from the source; qualified and incomplete students get "0" stars.
                StudentWorkBean classBean = new StudentWorkBean();
                classBean.setSids(mClassBean.getSids());
                classBean.setPassLevel(mClassBean.getPassLevel());
                if (mClassBean.getPassLevel() == 10) {//优秀
                    classBean.setStar(mExcellentStar);
                    excellentNum++;
                } else if (mClassBean.getPassLevel() == 20) {//良好
                    classBean.setStar(mFineStar);
                    fineNum++;
                } else {
                    classBean.setStar("0");
                }
                addAllStuState.add(classBean);
            }

            // Limits are rounded to the nearest whole number. With 12 students, 12×0.2 = 2.4
            // allows 2 excellent and 12×0.4 = 4.8 allows 5 fine, so a third excellent student
            // fails here. If both limits are exceeded, only the excellent dialog appears.
            if (excellentNum > Math.round(allNum * 0.2f)) {
                showDialog("本次评价选取的优秀学生人数已到上线！选取优秀学生人数最多为本班学生人数的20%！");
                return null;
            } else if (fineNum > Math.round(allNum * 0.4f)) {
                showDialog("本次评价选取的良好学生人数已到上线！选取良好学生人数最多为本班学生人数的40%！");
                return null;
            }

            return JSON.toJSONString(addAllStuState);
        }
        return null;
    }

    /**
     * Single-button warning that the back key cannot cancel; confirming only closes it.
     */
    private void showDialog(String tip) {
        new ConfirmWarnDialog.Builder()
                .setTitleStr("提示")
                .setContentStr(tip)
                .setConfirmType(ConfirmWarnDialog.CONFIRM_SINGLE_TYPE)
                .setCancelable(false)
                .setClickConfirmListener(new DialogConfirmClickListener() {
                    @Override
                    public void onDialogConfirmClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).Build(mContext).show();
    }

}
