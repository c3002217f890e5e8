/*
 * Shows classes in ranked order with their average score. The first three rows show a cup image in
 * place of a rank number, and later rows show position + 1. The id given at construction picks the
 * title text. Row views are reused through a ViewHolder kept in the convertView tag.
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

public class PlayTimeAdapter extends BaseAdapter {
    List<ClassSortBean.DataBean> list;
    Context context;
    /**
     * Only 7 and 8 are matched in getView; any other value leaves the title as the layout provides
     * it.
     */
    int id;

    public PlayTimeAdapter(List<ClassSortBean.DataBean> list, Context context, int id) {
        this.list = list;
        this.context = context;
        this.id=id;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {

        ImageView cup_image;
        TextView class_name;
        TextView score_tv;
        TextView  sort_tv,title;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_playtime_listview, null);
            holder.cup_image = convertView.findViewById(R.id.cup_image);
            holder.class_name = convertView.findViewById(R.id.class_name);
            holder.score_tv = convertView.findViewById(R.id.score_tv);
            holder.sort_tv= convertView.findViewById(R.id.sort_tv);
            holder.title= convertView.findViewById(R.id.title);
            // The holder is stored in the tag so a recycled view skips the findViewById lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

// Every branch sets the visibility of both the cup image and the rank text, because a recycled
// view may carry the other state; for example, index 4 shows "5".
if (position<3){
    if (position==0){
        holder.cup_image.setVisibility(View.VISIBLE);
        holder.sort_tv.setVisibility(View.INVISIBLE);
        holder.cup_image.setBackgroundResource(R.drawable.ic_one_icon);
    }
    if (position==1){
        holder.cup_image.setVisibility(View.VISIBLE);
        holder.sort_tv.setVisibility(View.INVISIBLE);
        holder.cup_image.setBackgroundResource(R.drawable.ic_two_icon);
    }
    if (position==2){
        holder.cup_image.setVisibility(View.VISIBLE);
        holder.sort_tv.setVisibility(View.INVISIBLE);
        holder.cup_image.setBackgroundResource(R.drawable.ic_three_icon);
    }
}else {
    holder.cup_image.setVisibility(View.INVISIBLE);
    holder.sort_tv.setVisibility(View.VISIBLE);
    holder.sort_tv.setText((position+1)+"");
}
        holder.class_name.setText(list.get(position).getClassName());
        // Concatenating with an empty string makes the average text, so setText never takes it as
        // a resource id.
        holder.score_tv.setText("" + list.get(position).getAve());
        // The title is written only for ids 7 and 8, so with any other id the title stays whatever
        // the view already showed.
        if (id==7){
            holder.title.setText("卫生检查分数");
        }
        if (id==8){
            holder.title.setText("大课间锻炼分数");
        }
        return convertView;
    }
}
