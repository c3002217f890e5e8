/*
 * Lists students with their head image and name, and shows buttons that depend on whether each
 * student's quality report has been sent. A sendSave value of "1" means sent: the only button
 * opens QualityReportActivity for viewing and the write button is hidden. Otherwise, "发送" posts
 * the teacher's uid and the student's sid through HttpUtils.sendStuRemark, and the write button
 * opens the same activity for that sid and classId. An "ok" reply marks the item as sent and
 * rebinds the list, which switches the row to view mode.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.QualityReportActivity;
import com.zl.mapschoolteacher.activity.QualityReportStaffActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.QualityReportStaffBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityReportStaffAdapter extends RecyclerView.Adapter<QualityReportStaffAdapter.MyViewHolder> {

    private Context mContext;
    private List<QualityReportStaffBean.DataBean> mList;
    private QualityReportStaffActivity mAcdtivity;

    public QualityReportStaffAdapter(Context context, List<QualityReportStaffBean.DataBean> list) {
        mContext = context;
        // The cast requires a QualityReportStaffActivity as context; sendQuaReport shows and
        // cancels its progress indicator through it.
        mAcdtivity = (QualityReportStaffActivity) context;
        mList = list;
    }

    /**
     * Only the reference is replaced; the caller has to notify the adapter to redraw.
     */
    public void setData(List<QualityReportStaffBean.DataBean> list) {
        mList = list;
    }

    @Override
    public QualityReportStaffAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quality_report_staff, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QualityReportStaffAdapter.MyViewHolder holder, int position) {
        final QualityReportStaffBean.DataBean bean = mList.get(position);
        //图片
        Glide.with(mContext).load(bean.getHeadImg())
                .error(R.drawable.head)
                .into(holder.headImgIv);
        //姓名
        holder.nameTv.setText(bean.getStudentName());

        // Click listeners and button states are set again in both branches on every bind, because
        // a reused holder may have belonged to a row in the other state.
        if (bean.getSendSave().equals("1")) {
            holder.sendBtn.setText("查看");
            holder.writeBtn.setVisibility(View.GONE);

            holder.sendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QualityReportActivity.class);
                    // The sid is passed as a String extra, with the classId QualityReportActivity reads.
                    intent.putExtra("sid", bean.getSid() + "");
                    intent.putExtra("classId", bean.getClassId());
                    mContext.startActivity(intent);
                }
            });

        } else {
            holder.sendBtn.setText("发送");
            holder.writeBtn.setVisibility(View.VISIBLE);

            //发送
            holder.sendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendQuaReport(bean);
                }
            });

            holder.writeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QualityReportActivity.class);
                    // The write path passes the same extras as the view path, so
                    // QualityReportActivity gets the sid as a String either way.
                    intent.putExtra("sid", bean.getSid() + "");
                    intent.putExtra("classId", bean.getClassId());
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 发送请求，发送状态评语
     */
    private void sendQuaReport(final QualityReportStaffBean.DataBean ItemBean) {
        // The progress indicator opens before the request and is cancelled in both onNext and
        // onError, so it does not stay on screen after a reply or failure.
        mAcdtivity.showProgress("加载中...");

        Map<String, String> map = new HashMap<>();
        // The uid is the value of getUser_2().getMId() converted to a string, and the sid comes
        // from the row's bean.
        map.put("uid", String.valueOf(MyApplication.getUser_2().getMId()));
        map.put("sid", ItemBean.getSid());

        HttpUtils.getInstance().
                sendStuRemark(map, new MyObserver<BaseNewBean>(mContext) {

                    @Override
                    public void onNext(BaseNewBean bean) {
                        super.onNext(bean);
                        mAcdtivity.cancelProgress();
                        // Only the status "ok" counts as success; any other status shows the
                        // message returned by the server.
                        if ("ok".equals(bean.getStatus())) {
                            //刷新列表
                            ToastUtil.showToast(mContext, "已发送！");
                            // The bean inside mList is changed in place, so notifyDataSetChanged
                            // rebinds this row into the "查看" branch without a reload.
                            ItemBean.setSendSave("1");
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAcdtivity.cancelProgress();
                        // On failure sendSave is left unchanged, so the row still offers sending.
                        ToastUtil.showToast(mContext, "请求失败!");
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headImgIv;
        TextView nameTv;
        Button sendBtn, writeBtn;

        public MyViewHolder(View itemView) {
            super(itemView);

            headImgIv = itemView.findViewById(R.id.itemQuaRepSta_headImgIv);
            nameTv = itemView.findViewById(R.id.itemQuaRepSta_nameTv);
            sendBtn = itemView.findViewById(R.id.itemQuaRepSta_sendBtn);
            writeBtn = itemView.findViewById(R.id.itemQuaRepSta_writeBtn);
        }
    }
}
