/*
 * Keeps only the nickname of a QQ user-info reply; any other keys have no field to land in.
 */
package com.zl.mapschoolteacher.bean;

/**
 * QQ 用户信息
 */
public class QqUserInfoBean {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
