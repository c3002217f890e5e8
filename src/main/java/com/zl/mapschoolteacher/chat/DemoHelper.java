/*
 * Process-wide singleton holding the chat account name. logout signs out of the chat client,
 * clears the name, and then reports success to the optional callback; it does not report failure.
 */
package com.zl.mapschoolteacher.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 聊天账号的登录状态
 */
public class DemoHelper {
    private static DemoHelper instance;
    private String currentUserName;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    /**
     * 退出聊天账号，callback 可为空
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Runs before the name is cleared and the callback fires, so the callback sees the
        // signed-out state.
        EMClient.getInstance().logout(unbindDeviceToken);
        currentUserName = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
