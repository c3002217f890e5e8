package com.zl.mapschoolteacher.bean;

import java.io.Serializable;

/**
 * Envelope of every retrofit reply: status is "ok" on success, otherwise msg says why.
 * The reply beans extend it and add their own data field.
 */
public class BaseNewBean implements Serializable {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
