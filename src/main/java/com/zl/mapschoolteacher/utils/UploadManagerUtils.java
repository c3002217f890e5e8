/*
 * Hands out a single shared UploadManager, built on first use.
 */
package com.zl.mapschoolteacher.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传：全应用共用一个 UploadManager。设置了 school.server 时上传发往该服务器，否则用七牛的默认上传地址
 */
public class UploadManagerUtils {

    /**
     * Stays null until the first getSingleton call.
     */
    private static UploadManager uploadManager;

    /**
     * Synchronized, so two callers that arrive at the same time still build only one manager.
     */
    public static synchronized UploadManager getSingleton() {
        if (uploadManager == null) {
            Configuration.Builder builder = new Configuration.Builder();
            // The property is read only once, at the first call; later changes have no effect.
            String server = System.getProperty("school.server");
            if (server != null) {
                // FixedZone takes the host without its scheme; useHttps picks the scheme back.
                builder.zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")}))
                        .useHttps(server.startsWith("https://"));
            }
            uploadManager = new UploadManager(builder.build());
        }
        return uploadManager;
    }
}
