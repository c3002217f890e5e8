/*
 * Shows a selectable list of students, each row with an avatar, a name and a checkbox, and reports
 * every checked or unchecked row to an outside listener. A click on an enabled row flips its
 * SortModel check flag and redraws that row. When the evaluation type is classroom evaluation, the
 * hosting StudentListActivity's selected count is then compared with mLimitCount. Over the limit,
 * the check is reverted and a warning dialog is shown; otherwise the activity's count display is
 * updated. setSelectAll changes every row at once.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.StudentListActivity;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.dialog.ClassRoomEvaLimitDialog;
import com.zl.mapschoolteacher.dialog.ConfirmWarnDialog;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.MyViewHolder> {

    private Context mContext;
    private List<SortModel> mList = new ArrayList<>();
    private String mEvaluateType;
    /**
     * Starts at 0. In classroom-evaluation mode, if setLimitCount is never called, any reported
     * count above zero is over the limit, so each new check is reverted.
     */
    private int mLimitCount = 0;
    private StudentListActivity mActivity;

    /**
     * The context must be a StudentListActivity, or the cast throws ClassCastException. The list
     * is stored as given, so setCheck writes into the caller's SortModel objects.
     */
    public StudentListAdapter(Context context, List<SortModel> list, String evaluateType) {
        mContext = context;
        mActivity = (StudentListActivity) mContext;
        mList = list;
        mEvaluateType = evaluateType;
    }

    //暴露提供设置点击事件给外部的方法
    private OnItemClickListener mOnItemClickListener;

    public void addOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public void setListData(List<SortModel> list) {
        mList = list;
        notifyDataSetChanged();
    }


    /**
     * 设置可选人数的限制
     *
     * @param limitCount
     */
    public void setLimitCount(int limitCount) {
        mLimitCount = limitCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.student_choise_list_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SortModel bean = mList.get(position);
        Glide.with(mContext).load(bean.getAvatar()).error(R.drawable.head).into(holder.headImg);
        holder.nameTv.setText(bean.getName());
        holder.checkedCb.setChecked(bean.isCheck());

        // The listener keeps the position and bean from bind time. Clicks on disabled rows do
        // nothing.
        holder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).enabled) {
                    mList.get(position).setCheck(!bean.isCheck());
                    notifyItemChanged(position);
                    if (mOnItemClickListener != null) {
                        // The listener fires before the limit check. If the check then reverts the
                        // selection, a second callback reports the row as unchecked.
                        mOnItemClickListener.addOnItemClickListener(position, mList.get(position).isCheck());
                    }
                    // This runs after unchecking as well as after checking. With a limit of 5, a
                    // click that makes the reported count 6 reverts the row and shows the dialog.
                    // A count of 5 or less is passed to the activity as the strings "5" and "5".
                    if (HttpUrlConfig.CLASS_ROOM_EVALUATE.equals(mEvaluateType)) { //课堂表现才会有限制的
                        int count = mActivity.getSelectStuCount();
                        if (count > mLimitCount) {
                            mList.get(position).setCheck(false);
                            notifyItemChanged(position);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.addOnItemClickListener(position, false);
                            }
                            showDialog();
                        } else {
                            mActivity.setStuCountInClaEva(String.valueOf(count), String.valueOf(mLimitCount));
                        }
                    }
                }

            }
        });

        // The checkbox background shows whether the row can be toggled at all.
        if (!bean.enabled) {
            holder.checkedCb.setBackgroundResource(R.drawable.address_edit_unselect);
        } else {
            holder.checkedCb.setBackgroundResource(R.drawable.address_edit_select2);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootRl;
        ImageView headImg;
        TextView nameTv;
        CheckBox checkedCb;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.stuChoiseListItem_headImg);
            nameTv = itemView.findViewById(R.id.stuChoiseListItem_nameTv);
            checkedCb = itemView.findViewById(R.id.stuChoiseListItem_checkedCb);
            rootRl = itemView.findViewById(R.id.stuChoiseListItem_rootRl);
        }
    }

    public interface OnItemClickListener {
        abstract void addOnItemClickListener(int position, boolean bool);
    }

    private void showDialog() {
        // A single-button dialog that cannot be cancelled; its confirm button only dismisses it.
        ClassRoomEvaLimitDialog dialog = new ClassRoomEvaLimitDialog.Builder()
                .setConfirmType(ConfirmWarnDialog.CONFIRM_SINGLE_TYPE)
                .setCancelable(false)
                .setClickConfirmListener(new DialogConfirmClickListener() {
                    @Override
                    public void onDialogConfirmClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).Build(mContext);
        dialog.show();
        // The message names the limit, so a limit of 5 ends the text with "5".
        dialog.setTxt("该班级可选择学生的人数上限为" + mLimitCount);
    }

    /**
     * 全选
     *
     * @param isSelectAll true 全选 false 取消全选
     */
    public void setSelectAll(boolean isSelectAll) {
        // Marks every row, disabled ones included. It skips the limit check and the item listener,
        // then redraws all rows.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCheck(isSelectAll);
        }
        notifyDataSetChanged();
    }
}
