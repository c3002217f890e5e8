/*
 * Fills a ListView with ranked students from the fourth entry on, in the same row layout the
 * ranking adapter uses. The type code id picks which score field of each TasBean appears:
 * integral, moral, intel, physic, culture or labour, for 1 to 6. Views are recycled through a
 * ViewHolder stored as the row's tag.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.StudentSortBean;

import java.util.List;

public class StudentSortAdapter extends BaseAdapter {

    Context context;
    List<StudentSortBean.TasBean> list;
    int id = 0;

    public StudentSortAdapter(Context context, List<StudentSortBean.TasBean> data, int type) {
        this.context = context;
        this.list = data;
        this.id = type;
    }

    /**
     * Swaps the data and type without notifying the ListView. New rows appear only once
     * notifyDataSetChanged is called.
     */
    public void setData(List<StudentSortBean.TasBean> data, int type) {
        this.list = data;
        this.id = type;
    }

    @Override
    public int getCount() {
        // Five entries give 2 rows. Three or fewer entries, or a null list, give 0.
        if (list != null && list.size() > 3) {
            return list.size() - 3;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its views in the tag. A recycled row reuses
        // them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_studentsort_listview, null);
            holder.sort_tv = convertView.findViewById(R.id.sort_tv);

            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.title_tv = convertView.findViewById(R.id.title_tv);
            holder.score_tv = convertView.findViewById(R.id.score_tv);
            holder.head_image = convertView.findViewById(R.id.head_image);
            holder.tv_xingzhi = convertView.findViewById(R.id.tv_xingzhi);
            holder.green_iv = convertView.findViewById(R.id.green_iv);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }


        // Position p reads entry p + 3 and shows rank p + 4, so position 0 is rank 4.
        holder.sort_tv.setText((position + 4) + "");
        // Any id outside 1 to 6 sets neither the score nor the avatar, so a recycled row keeps
        // what it last showed there.
        if (id == 1) {
            holder.score_tv.setText(list.get(position + 3).getIntegral() + "");
            Glide.with(context).load(list.get(position + 3).getAvatar()).into(holder.head_image);
        } else if (id == 2) {//德育
            holder.score_tv.setText(list.get(position + 3).getMoral() + "");
            Glide.with(context).load(list.get(position + 3).getAvatar()).into(holder.head_image);
        } else if (id == 3) {//智育
            holder.score_tv.setText(list.get(position + 3).getIntel() + "");
            Glide.with(context).load(list.get(position + 3).getAvatar()).into(holder.head_image);
        } else if (id == 4) {//体育
            holder.score_tv.setText(list.get(position + 3).getPhysic() + "");
            Glide.with(context).load(list.get(position + 3).getAvatar()).into(holder.head_image);
        } else if (id == 5) {//美育
            holder.score_tv.setText(list.get(position + 3).getCulture() + "");
            Glide.with(context).load(list.get(position + 3).getAvatar()).into(holder.head_image);
        } else if (id == 6) {//劳育
            holder.score_tv.setText(list.get(position + 3).getLabour() + "");
            Glide.with(context).load(list.get(position + 3).getAvatar()).into(holder.head_image);
        }
        // Name and achievement title come from the same offset entry as the score.
        holder.name_tv.setText(list.get(position + 3).getUserName());
        holder.title_tv.setText(list.get(position + 3).getAchiName());

        return convertView;
    }

    class ViewHolder {
        TextView sort_tv, name_tv, title_tv, score_tv, tv_xingzhi;
        ImageView head_image, green_iv;
    }
}
