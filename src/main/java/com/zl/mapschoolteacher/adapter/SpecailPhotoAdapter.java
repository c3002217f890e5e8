/*
 * Shows picked photos as centre-cropped circular thumbnails, followed by an add tile while there
 * is room. getItemCount and getItemViewType together decide the layout: the adapter shows one slot
 * more than there are photos, capped at MAX, and when that extra slot fits it becomes the add
 * tile. Deleting a photo removes its path from the list the caller passed in and redraws
 * everything. Taps on a photo or on the add tile go to the listener set through
 * setOnItemClickListner.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.photopicker.adapter.PhotoAdapter;
import com.photopicker.utils.AndroidLifecycleUtils;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.GlideCircleTransform;

import java.io.File;
import java.util.ArrayList;

public class SpecailPhotoAdapter extends RecyclerView.Adapter<SpecailPhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1; //加号
    public static final int TYPE_PHOTO = 2; //图片
    private static final int TAKE_PICTURE = 1;//拍照

    /**
     * Public, static and mutable, so a change affects every instance; it caps both the item count
     * and where the add tile may appear.
     */
    public static int MAX = 6;

    private LayoutInflater inflater;
    private Activity mContext;//上下文环境

    public  PhotoAdapter.MyItemClickListener listener;

    //接口
    public  interface  MyItemClickListener{
        void OnItemClick(View view, int position);
    }
    private ArrayList<String> photoPaths = new ArrayList<>();

    public SpecailPhotoAdapter(Activity context, ArrayList<String> paths) {
        // The caller's list is kept by reference, so deletions made here also change the caller's
        // list.
        this.photoPaths = paths;
        mContext = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // The add tile and the photo cells use different layouts; PhotoViewHolder looks up every
        // id in either layout, and ids a layout lacks just come back null.
        switch (viewType) {
            case TYPE_ADD:
                v = inflater.inflate(R.layout.item_add, parent, false);
                break;
            case TYPE_PHOTO:
                v = inflater.inflate(R.layout.__picker_item_photo, parent, false);
                break;
        }
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_PHOTO) {
            String mUrl = photoPaths.get(position);

            // Paths are local file paths, so they are wrapped in a file Uri before Glide loads
            // them.
            Uri uri = Uri.fromFile(new File(mUrl));

            // When the view's context cannot load images, this skips the load and also leaves the
            // delete and tap handlers unset.
            if (AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext())) {
                //判断是否可以加载图片
                Glide.with(mContext)
                        .load(uri)
                        .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp)
                        .into(holder.ivPhoto);
                holder.iv_del.setVisibility(View.VISIBLE);
                holder.iv_del.setEnabled(true);
                holder.iv_del.setOnClickListener(view -> {
                    Log.w("img_del","del_ok");
                    //更新数据
                    photoPaths.remove(position);
                    // The whole set is refreshed because removing one path shifts every later
                    // position and may bring the add tile back; e.g. going from 6 photos with MAX
                    // 6 (no add tile) to 5 photos turns slot 5 into the add tile.
                    notifyDataSetChanged();
                });

                holder.ivPhoto.setOnClickListener(view -> {
                    Log.w("img_click","del_ok");
                    if (listener != null)
                        listener.OnItemClick(view, position);

                });
            }
        } else {
            //添加图标
            if(holder.iv_add!=null){
                holder.iv_add.setOnClickListener(view -> {
                    Log.w("img_click","del_ok");
                    if (listener != null)
                        listener.OnItemClick(view, position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile and caps the total at MAX; with MAX 6, 3 photos give 4
        // items and 6 photos give 6 items with no add tile.
        int count = photoPaths.size() + 1;
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last photo is the add tile unless that slot equals MAX; e.g. 5
        // photos make position 5 the add tile, while with 6 photos the count already stops at 6,
        // so position 6 is never bound.
        if (position == photoPaths.size()&&position!=MAX) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView iv_add, iv_del;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            iv_del = itemView.findViewById(R.id.iv_del);
            iv_add = itemView.findViewById(R.id.iv_add);
            //选择照片的对号去去掉，改为每个图片右上含有删除图标
            if (vSelected != null) {
                vSelected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the photo picker's listener type; OnItemClick receives the tapped view and its slot
     * position.
     */
    public void setOnItemClickListner(PhotoAdapter.MyItemClickListener mlistener){
        this.listener = mlistener;
    }
}
