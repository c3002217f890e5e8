package com.zl.mapschoolteacher.eventbus;

import android.content.Intent;

/**
 * EventBus 消息：type 区分消息，intent 带数据（如 "wx_msg" 的微信登录回调）
 */
public class MessageEvent {
    public String type;
    public Intent intent;
}
