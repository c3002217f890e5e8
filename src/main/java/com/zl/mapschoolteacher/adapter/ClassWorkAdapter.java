/*
 * Lists class tasks in a RecyclerView. Each row shows the task name, its descriptions and a
 * current/total progress count, and either a go button or a finished icon. Tapping go sends the
 * task to excuteEvent, which picks the target screen by the task's numeric code. Star values,
 * title and an eventType travel in a Bundle to the screens that take them.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.AttendanceActivity;
import com.zl.mapschoolteacher.activity.AttendanceSpecialActivity;
import com.zl.mapschoolteacher.activity.BooksMessageActivity;
import com.zl.mapschoolteacher.activity.ClassEvaluationActivity;
import com.zl.mapschoolteacher.activity.CompleteClassWorkActivity;
import com.zl.mapschoolteacher.activity.EvaluateHomeworkActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassWorkBean;

import java.util.List;

public class ClassWorkAdapter extends RecyclerView.Adapter<ClassWorkAdapter.MyViewHolder> {

    private Context mContext;
    private List<ClassWorkBean.DataBean> mList;
    public ClassWorkAdapter(Context mContext, List<ClassWorkBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<ClassWorkBean.DataBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    @Override
    public ClassWorkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_work,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassWorkAdapter.MyViewHolder holder, final int position) {
        final ClassWorkBean.DataBean bean = mList.get(position);
        holder.titleTv.setText(bean.getName());//标题
        holder.extIntegralDescTv.setText(bean.getExtIntegralDesc()); //任务描述

        // E.g. current 2 and total 5 give "(2/5)", with the 2 wrapped in a span colored #4bc975
        // and rendered by Html.fromHtml.
        String htmlStr="(<span style='color:#4bc975'>"+bean.getCurrent()+"</span>/"+bean.getTotal()+")";
        holder.progressTv.setText(Html.fromHtml(htmlStr));//任务完成数
        holder.contentTv.setText(bean.getIntegralDesc());//任务内容（积分描述）
        // Counts as finished only on exact equality; any other pair, including current above
        // total, keeps the go button visible.
        if(bean.getCurrent()==bean.getTotal()){//已完成
            holder.goTv.setVisibility(View.INVISIBLE);
            holder.finishIv.setVisibility(View.VISIBLE);
        }else{//未完成
            holder.goTv.setVisibility(View.VISIBLE);
            holder.finishIv.setVisibility(View.INVISIBLE);
        }
        // The listener is set again on every bind, so a recycled row always acts on its current
        // bean.
        holder.goTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excuteEvent(bean);
                }
        });
    }

    /**
     * Builds a Bundle with both star values and the title for every code. Only codes 10, 20, 30,
     * 50 and 70 attach it, each with its own code as eventType. Codes 40, 60 and 80 start their
     * screens without extras, and any other code does nothing.
     */
    private void excuteEvent(ClassWorkBean.DataBean bean) {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("excellentStar", bean.getExcellentStar());
        bundle.putString("fineStar", bean.getFineStar());
        bundle.putString("titleName",bean.getName());
        int code = bean.getCode();
        switch (code) {
            case 10:
                intent = new Intent(mContext, EvaluateHomeworkActivity.class);
                bundle.putInt("eventType", 10);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 20:
                intent = new Intent(mContext, CompleteClassWorkActivity.class);
                bundle.putInt("eventType", 20);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 30:
                intent = new Intent(mContext, CompleteClassWorkActivity.class);
                bundle.putInt("eventType", 30);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 40:
                // Needs a non-null master class; a school id in this fixed set opens the special
                // attendance screen, and any other id opens the standard one.
                String schoolId = MyApplication.getMasterClass().getSchoolId();
                if("2".equals(schoolId)||"16".equals(schoolId)||"11".equals(schoolId)||"21".equals(schoolId)||"6".equals(schoolId)){
                    intent = new Intent(mContext, AttendanceSpecialActivity.class);
                }else{
                    intent = new Intent(mContext, AttendanceActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 50:
                intent = new Intent(mContext, CompleteClassWorkActivity.class);
                bundle.putInt("eventType", 50);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 60:
                intent = new Intent(mContext, ClassEvaluationActivity.class);
                mContext.startActivity(intent);
                break;
            case 70:
                intent = new Intent(mContext, CompleteClassWorkActivity.class);
                bundle.putInt("eventType", 70);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 80:
                intent = new Intent(mContext, BooksMessageActivity.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
            }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView finishIv;
        TextView titleTv;
        TextView extIntegralDescTv;
        TextView progressTv;//任务完成数
        TextView contentTv;//描述
        TextView goTv;
        public MyViewHolder(View view) {
            super(view);
            finishIv=view.findViewById(R.id.claWorkItem_finishIv);
            titleTv=view.findViewById(R.id.claWorkItem_titleTv);
            extIntegralDescTv=view.findViewById(R.id.claWorkItem_extIntegralDescTv);
            progressTv=view.findViewById(R.id.claWorkItem_progressTv);
            contentTv=view.findViewById(R.id.claWorkItem_contentTv);
            goTv=view.findViewById(R.id.claWorkItem_goTv);
        }
    }
}
