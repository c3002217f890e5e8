package com.zl.mapschoolteacher.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 接口返回的缓存：文本文件放在应用的 files 目录（getFilesDir()），UTF-8
 */
public class FileUtils {

    /**
     * Replaces the file's whole content. A failed write is only logged, so the caller goes on
     * with the fresh data.
     */
    public static void save(Context context, String content, String fileName) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws FileNotFoundException when nothing was saved under fileName yet; callers treat that
     * as "no cache".
     */
    public static String read(Context context, String fileName) throws IOException {
        try (FileInputStream in = context.openFileInput(fileName)) {
            return readAll(in);
        }
    }

    /**
     * Same as read, but takes the absolute path and returns "" instead of throwing when the file
     * is missing or unreadable.
     */
    public static String reads(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
