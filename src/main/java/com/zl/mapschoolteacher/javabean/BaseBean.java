package com.zl.mapschoolteacher.javabean;

import java.io.Serializable;

/**
 * Envelope of the older (loopj) replies: result is "100" on success ("102" no data).
 */
public class BaseBean implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
