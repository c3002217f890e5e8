/*
 * Fills a ListView of evaluation marks in which each row shows a student's name, avatar, number,
 * points and score under an optional pinyin letter header. It implements SectionIndexer with
 * sections keyed by the char code of each bean's spell. getView shows the header only on the first
 * row of each letter, found by comparing getSectionForPosition with getPositionForSection.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.MarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * getSections returns an empty array, so sections work only through the two position methods used
 * in getView.
 */
public class EvaluateAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private LayoutInflater mInflater;
    private List<MarkBean> beans = new ArrayList<MarkBean>();

    public EvaluateAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void updateView(List<MarkBean> list) {
        // A non-null list is used by reference; null clears the list held before, which may be one
        // the caller still holds.
        if (list != null) {
            this.beans = list;
        } else {
            beans.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.beans.size();
    }

    @Override
    public MarkBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        // Inflates a row only when there is none to reuse; a reused row gets its holder back from
        // the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_wenyu_class, null);
            holder.tvTitle = view.findViewById(R.id.ManName);
            holder.tvLetter = view.findViewById(R.id.catalog);
            holder.tv_namber = view.findViewById(R.id.tv_namber);
            holder.tv_point = view.findViewById(R.id.tv_point);
            holder.tv_scroe = view.findViewById(R.id.tv_scroe);
            holder.ManImg = view.findViewById(R.id.ManImg);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Example: with spells A, A, B, rows 0 and 2 show "A" and "B", and row 1 hides its header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(beans.get(position).getSpell());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(beans.get(position).getUserName());
        String img=beans.get(position).getAvatar();
        holder.tv_namber.setText(beans.get(position).getNumber()+"");
        holder.tv_point.setText(beans.get(position).getPoint()+"");
        holder.tv_scroe.setText(beans.get(position).getScore()+"");
        Glide.with(context).load(img).into(holder.ManImg);
        return view;

    }

    class ViewHolder {
        TextView ManName,tvLetter;
        ImageView ManImg;
        TextView tv_namber,tv_point,tv_scroe;
        TextView tvTitle;
    }

    @Override
    public Object[] getSections() {
        // An empty section array means there are no labels to show for fast scrolling.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Uppercases the spell before comparing, and returns -1 when no row starts with that char
        // code.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = beans.get(i).getSpell().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character without uppercasing, so a lowercase spell gives a code
        // that getPositionForSection, which compares uppercase, will not match.
        return beans.get(position).getSpell().charAt(0);
    }
}
