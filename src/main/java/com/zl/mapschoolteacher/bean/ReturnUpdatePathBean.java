package com.zl.mapschoolteacher.bean;

/**
 * Reply of an uploaded file (uploadFile.do): where the server keeps it and its thumbnail.
 */
public class ReturnUpdatePathBean {

    private String path;
    private String thumb;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
