/*
 * Binds each sent homework notice to a row: onBindViewHolder joins the notice's class names,
 * formats its send time and fills in the title and content. The detail link starts
 * MsgSendDetailActivity with the notice attached. The list reference is shared with the caller,
 * not copied.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.MsgSendDetailActivity;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 已发的作业通知：班级、时间、标题、内容；"详情" 打开各班的已读情况
 */
public class BooksMsgAdapter extends RecyclerView.Adapter<BooksMsgAdapter.MyViewHolder> {

    private Context mContext;
    private List<MsgListBean.DataBean.ListDataBean> mList;

    public BooksMsgAdapter(Context context, List<MsgListBean.DataBean.ListDataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only swaps the reference; the caller notifies.
     */
    public void setData(List<MsgListBean.DataBean.ListDataBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_books_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MsgListBean.DataBean.ListDataBean bean = mList.get(position);
        // Class names are joined with a comma only between entries: classes A and B give "A,B",
        // one class gives just its name, and a null class list leaves the field empty.
        StringBuilder classNames = new StringBuilder();
        if (bean.getClasses() != null) {
            for (MsgListBean.DataBean.ListDataBean.ClassListBean c : bean.getClasses()) {
                if (classNames.length() > 0) {
                    classNames.append(",");
                }
                classNames.append(c.getClassName());
            }
        }
        holder.tv_class.setText(classNames.toString());
        // getAddTime is taken as milliseconds since the epoch and shown as month-day hour:minute,
        // without the year.
        holder.tv_time.setText(DateUtils.getStringDate(new Date(bean.getAddTime()), "MM-dd HH:mm"));
        holder.tv_name.setText(bean.getTitle());
        holder.tv_message.setText(bean.getContent() == null ? "" : bean.getContent());
        // The listener is set on every bind, so a recycled holder opens the notice now at this
        // position. The bean goes into the intent under "class", with "type" set to "homework".
        holder.tv_detail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MsgSendDetailActivity.class);
            intent.putExtra("class", bean);
            intent.putExtra("type", "homework");
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the five text views found once per inflated row, so binding doesn't search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class, tv_time, tv_name, tv_message, tv_detail;

        MyViewHolder(View view) {
            super(view);
            tv_class = view.findViewById(R.id.tv_class);
            tv_time = view.findViewById(R.id.tv_time);
            tv_name = view.findViewById(R.id.tv_name);
            tv_message = view.findViewById(R.id.tv_message);
            tv_detail = view.findViewById(R.id.tv_detail);
        }
    }
}
