/*
 * Shows a class ranking, one row per class with its name and average score. The rank comes from
 * the row position alone, so the list must already be in rank order. The first three rows show a
 * cup image, and the rest show a 1-based rank number.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.ClassSortBean;

import java.util.List;

public class ClassSortAdapter extends BaseAdapter{


    Context context;
    List<ClassSortBean.DataBean>list;



    public ClassSortAdapter(List<ClassSortBean.DataBean> list,Context context) {
        super();
        this.list = list;
        this.context=context;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_classsort_listview, null);
            holder.cup_image=view.findViewById(R.id.cup_image);
            holder.class_name=view.findViewById(R.id.class_name);
            holder.score_tv=view.findViewById(R.id.score_tv);
            holder.sort_tv=view.findViewById(R.id.sort_tv);
            holder.honor_tv=view.findViewById(R.id.honor_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both views get a visibility in each branch, so a recycled row from the top three does
        // not keep its cup. Positions 0–2 pick the first, second and third icons.
        if(i<3){
            if(i==0){
                holder.cup_image.setVisibility(View.VISIBLE);
                holder.sort_tv.setVisibility(View.INVISIBLE);
                holder.cup_image.setBackgroundResource(R.drawable.ic_one_icon);
            }
            if(i==1){
                holder.cup_image.setVisibility(View.VISIBLE);
                holder.sort_tv.setVisibility(View.INVISIBLE);
                holder.cup_image.setBackgroundResource(R.drawable.ic_two_icon);
            }
            if(i==2){
                holder.cup_image.setVisibility(View.VISIBLE);
                holder.sort_tv.setVisibility(View.INVISIBLE);
                holder.cup_image.setBackgroundResource(R.drawable.ic_three_icon);
            }
        }else{
            holder.cup_image.setVisibility(View.INVISIBLE);
            holder.sort_tv.setVisibility(View.VISIBLE);
            // The rank is the position plus one, e.g. position 3 shows "4".
            holder.sort_tv.setText(""+(i+1));
        }

        holder.class_name.setText(list.get(i).getClassName());
        // The average is shown through String.valueOf, with no rounding applied.
        holder.score_tv.setText(String.valueOf(list.get(i).getAve()));
        return view;
    }

    class ViewHolder {
        ImageView cup_image;
        TextView class_name;
        TextView score_tv;
        TextView sort_tv;
        TextView honor_tv;
    }
}
