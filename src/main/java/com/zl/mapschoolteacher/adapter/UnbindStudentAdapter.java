/*
 * Shows students with their parent-binding state, grouped under their spell letter. The screen
 * hands each new result to addAll, which copies it and redraws the list. getView then decides a
 * row's header by comparing its spell with the row above. Rows must arrive sorted by spell, so
 * each group is contiguous.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.UnbindStudents;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生绑定情况列表：每行一个学生，首字母分组，显示是否已被家长绑定
 */
public class UnbindStudentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so the list shows no rows before the first addAll.
     */
    private List<UnbindStudents.DataBean> mList = new ArrayList<>();

    public UnbindStudentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Shows data in place of the rows shown before; type names the tab ("all", "unbind",
     * "bind"), which only the screen's empty text tells apart.
     */
    public void addAll(List<UnbindStudents.DataBean> data, String type) {
        // The new list is a copy, so later changes to the caller's list don't reach the rows until
        // the next addAll.
        mList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UnbindStudents.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is kept, so the three views are looked up again on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_unbind_student, parent, false);
        }
        UnbindStudents.DataBean bean = mList.get(position);
        TextView letterTv = convertView.findViewById(R.id.unbind_letterTv);
        TextView nameTv = convertView.findViewById(R.id.unbind_nameTv);
        TextView stateTv = convertView.findViewById(R.id.unbind_stateTv);
        // The letter heads the first row of each group.
        boolean first = position == 0 || !bean.getSpell().equals(mList.get(position - 1).getSpell());
        letterTv.setVisibility(first ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, so a recycled row never keeps an old
        // letter.
        letterTv.setText(bean.getSpell());
        nameTv.setText(bean.getStudentName());
        // The literal "false" marks an unbound student; any other value is shown inside the
        // brackets as the binding.
        if ("false".equals(bean.getRelation())) {
            stateTv.setText("未绑定");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.unbind_state_no));
        } else {
            stateTv.setText("已绑定（" + bean.getRelation() + "）");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.unbind_state_yes));
        }
        return convertView;
    }
}
