/*
 * Backs a ListView of students sorted by their sort letters, one row per student. A letter header
 * appears only on the first row of each letter group. Each row also shows the name, the student
 * number and a Glide-loaded avatar. The grade button either opens the evaluation screen or returns
 * the student to the calling activity as result code 5, and both paths finish the activity. The
 * public flage switch shows the selection checkboxes, and each checkbox flips its bean's isCheck
 * flag.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.EvaluateStudentActivity;
import com.zl.mapschoolteacher.bean.SortModel;

import java.util.List;

public class ClassSearchAdapter extends BaseAdapter  implements SectionIndexer {
    List<SortModel> list = null;
    Activity context;
    /**
     * When true, getView shows the checkbox on each row; it is only read while binding, so the
     * rows change after a refresh such as updateListView.
     */
    public  boolean flage=false;

    public ClassSearchAdapter(Activity context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     * @param list
     */
    public void updateListView(List<SortModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final View v;
        final SortModel dataBean;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_class_list, null);
            viewHolder.tvTitle = view.findViewById(R.id.ManName);
            viewHolder.checkboxOperateData=view.findViewById(R.id.checkbox_operate_data);
            viewHolder.tvLetter = view.findViewById(R.id.catalog);
            viewHolder.btn_grade= view.findViewById(R.id.btn_grade);
            viewHolder.student_number= view.findViewById(R.id.student_number);
            viewHolder.ManImg=view.findViewById(R.id.ManImg);
            view.setTag(viewHolder);
        } else {
            v = view;
            viewHolder = (ViewHolder) v.getTag();
        }

        // A header shows when this row is the first one whose letter matches. E.g. for letters
        // "A","A","B", row 1 has section 'A', whose first position is 0, so row 1 hides its
        // header. The lookup upper-cases only the stored side, so only upper-case letters can
        // match.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(list.get(position).getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.student_number.setText(this.list.get(position).getNumber());
        Glide.with( context ).load(list.get(position).getAvatar()).into(viewHolder.ManImg);
        // If getOver is true, the button starts EvaluateStudentActivity with extra id=1 and then
        // finishes this screen.
        if(list.get(position).getOver()){
            viewHolder.btn_grade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent( context, EvaluateStudentActivity.class );
                    intent.putExtra("id" ,1);
                    intent.putExtra("Avatar",list.get(position).getAvatar());
                    // The sid is turned into a String by concatenation, so the receiver reads it
                    // as a string extra.
                    intent.putExtra("sid",""+list.get(position).getSid());
                    intent.putExtra("name",list.get(position).getName());
                    intent.putExtra("classname",list.get(position).getClassName());
                    intent.putExtra("number",list.get(position).getNumber());
                    context.startActivity( intent );
                    context.finish();
                }
            });
        }else{
            viewHolder.btn_grade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent( context, EvaluateStudentActivity.class );
                    intent.putExtra("Avatar",list.get(position).getAvatar());
                    intent.putExtra("sid",""+list.get(position).getSid());
                    intent.putExtra("name",list.get(position).getName());
                    intent.putExtra("classname",list.get(position).getClassName());
                    intent.putExtra("number",list.get(position).getNumber());
                    context.setResult( 5,intent );
                    context.finish();
                }
            });
        }
        dataBean =list.get(position);
        if(dataBean!=null){
            if (flage) {//判断是否显示选择框
                viewHolder.checkboxOperateData.setVisibility(View.VISIBLE);//如果是true则显示checkbox的选择框
            } else {
                viewHolder.checkboxOperateData.setVisibility(View.GONE);//如果是false则隐藏checkbox
            }
            // The checked state is set from the bean on every bind, so a recycled row does not
            // keep the previous student's tick.
            viewHolder.checkboxOperateData.setChecked(dataBean.isCheck());
            // A click only flips the bean's isCheck field; the CheckBox already toggles its own
            // display.
            viewHolder.checkboxOperateData.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(dataBean.isCheck){
                         dataBean.isCheck = false;
                    }else {
                         dataBean.isCheck = true;
                    }
                }

            });
        }
        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        Button btn_grade;
        ImageView ManImg;
        TextView student_number;
        public CheckBox checkboxOperateData;
    }


    /**
     * Returns the char code of the first sort letter, e.g. "B" gives 66; an empty sort string
     * throws.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Linear scan over all rows that returns the first index whose upper-cased first letter equals
     * the section, or -1 when none does.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Upper-cases the first character after trimming and keeps it only if it is A–Z, e.g. " zhang"
     * gives "Z" and "3ab" gives "#"; a blank string throws.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
