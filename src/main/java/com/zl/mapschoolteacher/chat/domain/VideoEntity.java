/*
 * Plain data holder for one local video's title, size, duration, path and ID.
 */
package com.zl.mapschoolteacher.chat.domain;

//本地视频信息的实体类
public class VideoEntity {
    public String title;
    public int size;
    public int duration;
    public String filePath;
    public int ID;
}
