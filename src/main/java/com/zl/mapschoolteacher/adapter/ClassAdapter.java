package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.entity.TeacherCourse;

import java.util.List;

/**
 * 班级选择弹窗的列表：每行一个班级名，选中的那行高亮
 */
public class ClassAdapter extends BaseAdapter {

    private Context mContext;
    private List<TeacherCourse> mList;
    /**
     * Row chosen last through setPos; -1 until then.
     */
    private int pos = -1;

    public ClassAdapter(Context context, List<TeacherCourse> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Marks row position as the chosen class and redraws the list.
     */
    public void setPos(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }

    /**
     * The class chosen with setPos, or null while none is chosen or the position is past the
     * list.
     */
    public TeacherCourse getCurTeacherCourse() {
        if (pos < 0 || pos >= mList.size()) {
            return null;
        }
        return mList.get(pos);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TeacherCourse getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_class_adapter, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.item_class_name_tv);
        nameTv.setText(mList.get(position).getClassName());
        nameTv.setTextColor(mContext.getResources().getColor(position == pos ? R.color.class_adapter_selected : R.color.class_adapter_normal));
        return convertView;
    }
}
