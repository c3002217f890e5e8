/*
 * Backs the comment list under a class-circle post; getView fills one reused or newly inflated row
 * per reply from the list passed in.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.ClassCircleBean;

import java.util.List;

/** A post's comments under it: "name：content", one row each. */
public class ClassCircleReplyAdapter extends BaseAdapter {

    private final Context context;
    private final List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> replies;

    public ClassCircleReplyAdapter(Context context, List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A post with no replies may pass null. It counts as zero rows, so the other methods
        // aren't reached.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_circle_reply, null);
        }
        // The name cell gets the name plus a full-width colon, or stays empty when the name is
        // null so no stray colon shows. The content cell is set on its own.
        ClassCircleBean.DataBean.EvaluatesBean.RepliesBean reply = replies.get(position);
        ((TextView) convertView.findViewById(R.id.tv_reply_name)).setText(reply.getName() == null ? "" : reply.getName() + "：");
        ((TextView) convertView.findViewById(R.id.tv_reply_content)).setText(reply.getContent());
        return convertView;
    }
}
