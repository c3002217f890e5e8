/*
 * Fills a list with one row per SortModel. The adapter reads the caller's list directly rather
 * than a copy, so the caller changes that list and then notifies the adapter. getView fills a
 * recycled row through its ViewHolder and uses the two section methods to decide whether the row
 * carries the letter header. It then hands the score view to showScore, which subclasses override.
 * The header rule needs the list sorted so each letter's rows sit together, and every model needs
 * a non-empty sortLetters.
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
import com.zl.mapschoolteacher.bean.SortModel;

import java.util.List;

/**
 * Moral-education stars of a class: one row a student (avatar, name, number, stars), sorted by
 * pinyin, with the letter header on the first row of each letter.
 */
public class DeyuAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<SortModel> list;

    public DeyuAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout root's own layout parameters are dropped and
            // the list supplies defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenyu_class, null);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.catalog);
            holder.tvName = convertView.findViewById(R.id.ManName);
            holder.tvNumber = convertView.findViewById(R.id.tv_namber);
            holder.tvPoint = convertView.findViewById(R.id.tv_point);
            holder.tvScore = convertView.findViewById(R.id.tv_scroe);
            holder.ivAvatar = convertView.findViewById(R.id.ManImg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // The header shows only on the first row with this letter. For letters A, A, B, row 1 maps
        // to 'A', whose first row is 0, so row 1's header is hidden. The check scans the list from
        // the start for every row bound.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getName());
        holder.tvNumber.setText(model.getNumber());
        holder.tvPoint.setText(model.getPoint());
        showScore(holder.tvScore, model);
        // Glide is given the same ImageView when a row is reused, so the row's earlier image
        // request is replaced by this one.
        Glide.with(context).load(model.getAvatar()).into(holder.ivAvatar);
        return convertView;
    }

    /**
     * The moral-education row has no score; the other star screens' adapters show theirs here.
     */
    protected void showScore(TextView tvScore, SortModel model) {
        // The view is hidden again on every bind, because a recycled row may come back at any
        // position.
        tvScore.setVisibility(View.GONE);
    }

    class ViewHolder {
        TextView tvLetter, tvName, tvNumber, tvPoint, tvScore;
        ImageView ivAvatar;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The first row whose letter is the given char, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan that stops at the first match, so a letter's rows must be contiguous for the
        // header to land on the start of its group.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The char code serves as the section number, so 'A' is section 65; an empty sortLetters
        // throws here.
        return list.get(position).getSortLetters().charAt(0);
    }
}
