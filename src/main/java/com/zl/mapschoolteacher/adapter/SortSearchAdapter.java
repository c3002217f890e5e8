/*
 * Fills a searchable side-bar list in which each row shows an avatar, a display name and, when one
 * is known, a labelled extra line with either a taught subject or a relation to a student. The
 * adapter reads the SortModel list it was given directly, so changes to that list appear after the
 * list view refreshes.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.SortModel;

import java.util.List;

/**
 * 搜索侧滑条adapter
 */
public class SortSearchAdapter extends BaseAdapter {
    Context context;
    List<SortModel> list;

    public SortSearchAdapter(Context context,List<SortModel> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder hodler;
        SortModel mContent = list.get(position);
        if(convertView == null){
            hodler = new ViewHolder();
            convertView = View.inflate(context, R.layout.sortsearch_listview,null);
            hodler.imageView = (ImageView) convertView
                    .findViewById(R.id.ManImg);
            hodler.textView=convertView.findViewById(R.id.ManName);
            hodler.relate_tv1=convertView.findViewById(R.id.relate_tv1);
            hodler.relate_ll=convertView.findViewById(R.id.relate_ll);
            hodler.relate_tv=convertView.findViewById(R.id.relate_tv);
            convertView.setTag(hodler);
        }else {
            hodler = (ViewHolder) convertView.getTag();
        }
        // Uses name unless it is null or empty, then falls back to the full name; e.g. name ""
        // with full name "X" shows "X".
        if(mContent.getName()!=null&&!"".equals(mContent.getName()))
        hodler.textView.setText(mContent.getName());
        else hodler.textView.setText(mContent.getFullName());

        // Course name wins over relation when both are set. A relation row reads as student name
        // plus relation in brackets, e.g. student "S" and relation "R" show "S(R)". When neither
        // is set the line becomes INVISIBLE rather than GONE, so it still keeps its space in the
        // layout.
        if(mContent.getRelaName()!=null||mContent.getCourseName()!=null){
            hodler.relate_ll.setVisibility(View.VISIBLE);
            if(mContent.getCourseName()!=null){
                hodler.relate_tv1.setText(mContent.getCourseName());
                hodler.relate_tv.setText("任课科目：");
            }else if(mContent.getRelaName()!=null){
                hodler.relate_tv1.setText(mContent.getStudentName()+"("+mContent.getRelaName()+")");
                hodler.relate_tv.setText("关系：");
            }
        }else {
            hodler.relate_ll.setVisibility(View.INVISIBLE);
        }
        // Loaded on every bind so that a recycled row's old avatar is replaced.
        Glide.with(context).load(list.get(position).getAvatar()).into(hodler.imageView);
        return convertView;
    }

    class ViewHolder{
        ImageView imageView;
        TextView textView,relate_tv,relate_tv1;
        LinearLayout relate_ll;
    }
}
