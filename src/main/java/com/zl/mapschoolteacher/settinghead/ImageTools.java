package com.zl.mapschoolteacher.settinghead;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

/**
 * 图片工具：把位图存成 JPEG 文件
 */
public class ImageTools {

    /**
     * Writes the bitmap as a JPEG at this path; a null bitmap writes nothing.
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path) {
        if (photoBitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
