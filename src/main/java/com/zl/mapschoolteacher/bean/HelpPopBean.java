package com.zl.mapschoolteacher.bean;

import java.io.Serializable;

/**
 * 积星页面“帮助”浮层的说明文字，最多三条；经 Intent 的 "date" 传给 HelpPopActivity。
 */
public class HelpPopBean implements Serializable {

    private String firstTitle;
    private String secondTitle;
    /**
     * No screen sets it, so HelpPopActivity shows at most two captions.
     */
    private String thirdTitle;

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getThirdTitle() {
        return thirdTitle;
    }
}
