package com.zl.mapschoolteacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

/**
 * 上传前的图片处理：原图按长边缩到 1280 以内，缩略图按给定宽高裁出
 */
public class BitmapUtils {

    /**
     * The picture at this path, sampled down so its longer side is at most 1280 pixels.
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        int size = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / size > 1280) {
            size *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = size;
        return BitmapFactory.decodeFile(srcPath, opts);
    }

    /**
     * A width by height thumbnail of the picture at this path, or null when it cannot be read.
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = getimage(imagePath);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
