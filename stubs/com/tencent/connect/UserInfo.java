// Stand-in for the Tencent QQ SDK's UserInfo (QQ sign-in can't be had here): the profile is the nickname given at sign-in.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers {"nickname"} for the token's account. */
    public void getUserInfo(IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("nickname", token.getNickname()));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.toString(), e.toString()));
        }
    }
}
