/*
 * Lists messages in a RecyclerView, with a title, content text and an unread marker. Tapping a row
 * sends a mark-as-read request for that message through HttpUtils. It then opens
 * MessageDetailsActivity with the message and its position, without waiting for the reply. A
 * failed status from the server is shown as a toast.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.MessageDetailsActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemInfoAdapter extends RecyclerView.Adapter<SystemInfoAdapter.MyViewHolder> {

    private Context mContext;
    private List<MsgListBean.DataBean.ListDataBean> mList;

    public SystemInfoAdapter(Context context, List<MsgListBean.DataBean.ListDataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only the reference changes. Nothing is redrawn until the RecyclerView is notified elsewhere.
     */
    public void setData(List<MsgListBean.DataBean.ListDataBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_adress_edit_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        MsgListBean.DataBean.ListDataBean bean = mList.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.descTv.setText(bean.getContent());

        // The dot shows only for unread messages. GONE lets the text take its space.
        if (bean.isRead()) {
            holder.unReadIv.setVisibility(View.GONE);
        } else {
            holder.unReadIv.setVisibility(View.VISIBLE);
        }
        // The message is fetched again at the bound position when tapped. Its read flag is not
        // changed here, so the dot stays until the row is rebound with updated data. The extra
        // "key" carries the bean and "val" carries its position.
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgListBean.DataBean.ListDataBean bean = mList.get(position);
                updateData(bean);
                Intent intent = new Intent(mContext, MessageDetailsActivity.class);
                intent.putExtra("key", bean);
                intent.putExtra("val", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLl;
        TextView titleTv, descTv;
        ImageView unReadIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootLl = itemView.findViewById(R.id.rootLl);
            titleTv = itemView.findViewById(R.id.text_title);
            descTv = itemView.findViewById(R.id.text_desc);
            unReadIv = itemView.findViewById(R.id.iv_grren_poin);
        }
    }

    /**
     * Sends the current user's MId as tid and a single message id as message_ids.
     */
    protected void updateData(MsgListBean.DataBean.ListDataBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tid", MyApplication.getUser_2().getMId());
        params.put("message_ids", String.valueOf(bean.getMessageId()));
        HttpUtils.getInstance().setMsgRead(params, new MyObserver<BaseNewBean>(mContext) {
            @Override
            public void onNext(BaseNewBean baseBeen) {
                super.onNext(baseBeen);
                // Any status other than "ok" shows the server's message to the user.
                if (!"ok".equals(baseBeen.getStatus())) {
                    ToastUtil.showToast(mContext, baseBeen.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
