package com.zl.mapschoolteacher.bean;

/**
 * Reply of uploadFile.do: the stored paths of the uploaded picture and of its thumbnail.
 */
public class ReturnUpdatePathBean {

    private String result;
    private String path;
    private String thumb;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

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
