/*
 * Adapter for a picture grid: the count comes from the URL list, and getView loads each URL into a
 * reused cell with Glide.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;

import java.util.List;

/**
 * A post's pictures in its grid: one cell per picture URL. The callers open the full-screen viewer
 * on a cell click.
 */
public class CircleItemPicsAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> pics;

    public CircleItemPicsAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pictures, so a post without pictures shows an empty grid, and
        // getItem and getView are then never called.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_circle_pic, null);
        }
        ImageView pic = convertView.findViewById(R.id.iv_circle_pic);
        // Glide shows load_error when the URL fails. Loading into a reused ImageView replaces the
        // request it had for an earlier picture.
        Glide.with(context).load(pics.get(position)).error(R.drawable.load_error).into(pic);
        return convertView;
    }
}
