/*
 * Feeds the inbox ListView: getView fills a recycled or new row from the message at that position,
 * and the public flage switch decides whether check boxes show. The screen flips flage and calls
 * notifyDataSetChanged or updateListView to redraw. The check state itself lives on each message
 * bean, so it survives scrolling.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.MessageSystemBean;

import java.util.List;

/**
 * 通知收件箱：每行标题、内容、时间，未读时带圆点；flage 为编辑状态，这时每行出勾选框，勾的是该条的 isCheck
 */
public class AdressDetailsAdapter extends BaseAdapter {

    /** edit mode: the screen's 编辑/完成 switch it */
    public boolean flage = false;
    private Context context;
    private List<MessageSystemBean.MessagesBean> list;

    public AdressDetailsAdapter(Context context, List<MessageSystemBean.MessagesBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference without copying it and redraws, so later edits the caller makes
     * to that list show up on the next redraw.
     */
    public void updateListView(List<MessageSystemBean.MessagesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MessageSystemBean.MessagesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_details, parent, false);
        }
        final MessageSystemBean.MessagesBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getAddDateTime());
        convertView.findViewById(R.id.iv_unread).setVisibility(bean.isRead() ? View.INVISIBLE : View.VISIBLE);
        final CheckBox check = convertView.findViewById(R.id.cb_check);
        check.setVisibility(flage ? View.VISIBLE : View.GONE);
        // The box state is set from the bean before any listener is attached, and an
        // OnClickListener is used rather than a change listener. Because of this, the programmatic
        // setChecked on a recycled row never writes into a bean.
        check.setChecked(bean.isCheck);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isCheck = check.isChecked();
            }
        });
        return convertView;
    }
}
