// Stand-in for the Tencent QQ SDK's QQToken (QQ sign-in can't be had here): the app id, open id and access token, and the nickname given at sign-in.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private final String openId;
    private final String accessToken;
    private final String nickname;

    public QQToken(String appId, String openId, String accessToken, String nickname) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickname = nickname;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickname() {
        return nickname;
    }
}
