// Stands in for the photopicker library's PhotoAdapter: a grid of the chosen pictures, each named by its path, plus an "add" cell while fewer than MAX.
package com.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows each path as a text cell with its file name, plus an add cell after them while the count
 * stays under MAX: three paths give four cells, the fourth being the add cell, while nine give
 * nine photos.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public static int MAX = 9;

    private final Context context;
    private final ArrayList<String> photoPaths;
    private MyItemClickListener listener;

    public interface MyItemClickListener {
        void OnItemClick(View view, int position);
    }

    public PhotoAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.photoPaths = paths;
    }

    public void setOnItemClickListner(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(context);
        v.setPadding(12, 24, 12, 24);
        v.setBackgroundColor(viewType == TYPE_ADD ? Color.parseColor("#8fc320") : Color.parseColor("#dddddd"));
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(getItemViewType(position) == TYPE_ADD ? "+ 添加图片" : new File(photoPaths.get(position)).getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.OnItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        int count = photoPaths.size() + 1;
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        return position == photoPaths.size() && position != MAX ? TYPE_ADD : TYPE_PHOTO;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
