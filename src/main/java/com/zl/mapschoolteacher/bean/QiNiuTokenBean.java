package com.zl.mapschoolteacher.bean;

/**
 * Reply of account/qiniuToken: data is the upload token that each Qiniu upload carries.
 */
public class QiNiuTokenBean extends BaseNewBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
