// Stand-in for the Tencent QQ SDK's UserInfo (QQ sign-in can't be had here): the profile request always reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ user info is not available here", "QQ user info is not available here"));
        }
    }
}
