/*
 * Lists unread class-circle replies in a ListView. getView takes the entry at a position, reuses a
 * scrolled-off row when there is one, and writes the replier's name, the text and the send time
 * into it.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.UnReadBean;
import com.zl.mapschoolteacher.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 班级圈未读回复：回复人、内容、时间
 */
public class CircleUnreadMsgAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, and the caller must keep it non-null, since getCount reads its size
     * directly.
     */
    private List<UnReadBean.UnreadData> list;

    public CircleUnreadMsgAdapter(Context context, List<UnReadBean.UnreadData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UnReadBean.UnreadData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every field is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_unread, parent, false);
        }
        // The time is read as milliseconds since the epoch and shown as month-day hour:minute.
        UnReadBean.UnreadData data = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(data.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getStringDate(new Date(data.getAddTime()), "MM-dd HH:mm"));
        return convertView;
    }
}
