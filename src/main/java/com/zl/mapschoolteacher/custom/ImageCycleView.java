/*
 * ViewPager that shows a list of image URLs, one ImageView per page. A single listener both loads
 * each picture and receives taps. Auto-advance is a Runnable on a main-thread Handler that reposts
 * itself, and it runs only between startImageCycle and pushImageCycle. The URL list is owned by
 * the view and refilled on each setImageResources.
 */
package com.zl.mapschoolteacher.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 轮播图：每页一张图，图由调用方加载（displayImage），点击交给 onImageClick；
 * startImageCycle 开始每 3 秒翻一页，pushImageCycle 停下。
 */
public class ImageCycleView extends ViewPager {

    private static final long CYCLE_DELAY = 3000;

    private final ArrayList<String> imageUrls = new ArrayList<>();
    private ImageCycleViewListener listener;
    private final Handler handler = new Handler();
    /**
     * Example: with 3 images on page 2, (2+1)%3 gives 0, so it wraps to the first page. With one
     * image or none it does not move the page but still reposts, so it keeps ticking until
     * stopped.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % imageUrls.size());
            }
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        super(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows these pictures from the first; a later call replaces them.
     */
    public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        imageUrls.clear();
        imageUrls.addAll(imageUrlList);
        listener = imageCycleViewListener;
        // A fresh adapter on every call resets the pager to the first page.
        setAdapter(new CycleAdapter());
    }

    public void startImageCycle() {
        // Removing first keeps repeated starts from stacking several runnables, which would flip
        // pages faster than every 3 seconds.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_DELAY);
    }

    public void pushImageCycle() {
        handler.removeCallbacks(cycle);
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the page is built, so the tap reports that page's
                    // index.
                    listener.onImageClick(position, v);
                }
            });
            container.addView(imageView);
            listener.displayImage(imageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is its own ImageView, so removing it undoes the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        /** Loads the picture at imageURL into imageView. */
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
