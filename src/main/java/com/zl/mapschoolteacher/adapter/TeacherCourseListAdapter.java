/*
 * Lists a teacher's course assignments, one card per class, showing the class name, the
 * comma-joined course names and whether the teacher is master, with edit and delete buttons. Edit
 * opens TeacherInfoAddOrEditActivity in edit mode with the entry and its course ids. Delete asks
 * for confirmation, then calls the delete endpoint. On success it removes the entry, refreshes,
 * and has the hosting TeacherCourseListActivity save the shortened list to its database. The
 * context must be that activity, since the constructor casts it.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.TeacherCourseListActivity;
import com.zl.mapschoolteacher.activity.TeacherInfoAddOrEditActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.TeacherCoursesBean;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherCourseListAdapter extends RecyclerView.Adapter<TeacherCourseListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Same object as mContext, kept typed so the list can be saved back after a delete.
     */
    private TeacherCourseListActivity mActivity;
    /**
     * Shared with the caller and edited directly on delete; getItemCount needs it non-null.
     */
    private List<TeacherCoursesBean.DataBean> mList;

    public TeacherCourseListAdapter(Context mContext, List<TeacherCoursesBean.DataBean> mList) {
        this.mContext = mContext;
        mActivity = (TeacherCourseListActivity) mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<TeacherCoursesBean.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_course_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TeacherCoursesBean.DataBean bean = mList.get(position);
        // Cards are numbered from 1 by position, so the numbers shift after a delete.
        holder.courseNameTv.setText("任课信息" + (position + 1));
        holder.classNameTv.setText(bean.getClassName());
        StringBuilder builder = new StringBuilder();
        for (TeacherCoursesBean.DataBean.CourseBean courseBean : bean.getCourse()) {
            builder.append(courseBean.getCourseName());
            builder.append(",");
        }
        // Drops the trailing comma, so courses A and B show as A,B; a class with no courses shows
        // an empty string.
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        holder.courseArrNameTv.setText(builder.toString());
        if (bean.isMaster()) {
            holder.isMasterTv.setText("是");
        } else {
            holder.isMasterTv.setText("否");
        }
        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.newInstance("","是否删除当前选中的任课信息")
                        .setOklistener(dialog1 -> delTeachItem(bean))
                        .show(((TeacherCourseListActivity)mContext).getSupportFragmentManager(),"");

            }
        });

        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Course ids are joined the same way, e.g. 3,7, and passed as checkedIds for the
                // edit screen.
                StringBuilder stringBuilder = new StringBuilder();
                for (TeacherCoursesBean.DataBean.CourseBean courseBean : bean.getCourse()) {
                    stringBuilder.append(courseBean.getCourseId());
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                }

                Intent intent = new Intent(mContext, TeacherInfoAddOrEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "edit");
                // The entry itself travels as a serializable extra.
                bundle.putSerializable("data", bean);
                bundle.putString("checkedIds", stringBuilder.toString());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    private void delTeachItem(TeacherCoursesBean.DataBean bean) {
        // The loading dialog is stopped in both onNext and onError.
        CustomProgressDialog.showLoading(mContext, "操作中...");
        Map<String, String> map = new HashMap<>();
        // The request carries only the logged-in user's id and the class id.
        map.put("user_id", MyApplication.getUser_2().getMId());
        map.put("class_id", bean.getClassId());
        HttpUtils.getInstance().deleteTeacherCourse(map, new MyObserver<BaseNewBean>(mContext) {
            @Override
            public void onNext(BaseNewBean valueBean) {
                super.onNext(valueBean);
                CustomProgressDialog.stopLoading();
                // Only status ok counts as success; otherwise the server's message is shown.
                if ("ok".equals(valueBean.getStatus())) {
                    SendSuccessDailog.newInstance().setMsg(R.drawable.ic_checkmarck_bg, "您在" + bean.getClassName() + "的任课信息删除成功", 14, "好的", R.color.blue_new)
                            .show(((TeacherCourseListActivity)mContext).getSupportFragmentManager(),"");
                    // The bean is removed by object identity, then the remaining list is saved
                    // through the activity so the stored copy matches the screen.
                    mList.remove(bean);
                    notifyDataSetChanged();
                    mActivity.saveTeaCourseInfoToDb(mList);

                } else {

                    ToastUtil.showToast(mContext, valueBean.getMsg());
                }


            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the list untouched and shows a generic failure toast.
                super.onError(e);
                CustomProgressDialog.stopLoading();

                ToastUtil.showToast(mContext, "操作失败!");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView courseNameTv;
        TextView classNameTv;
        TextView courseArrNameTv;
        TextView isMasterTv;
        TextView editTv;
        TextView delTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            courseNameTv = itemView.findViewById(R.id.itemTeaCour_courseNameTv);
            classNameTv = itemView.findViewById(R.id.itemTeaCour_classNameTv);
            courseArrNameTv = itemView.findViewById(R.id.itemTeaCour_courseArrNameTv);
            isMasterTv = itemView.findViewById(R.id.itemTeaCour_isMasterTv);
            editTv = itemView.findViewById(R.id.itemTeaCour_editTv);
            delTv = itemView.findViewById(R.id.itemTeaCour_delTv);

        }
    }
}
