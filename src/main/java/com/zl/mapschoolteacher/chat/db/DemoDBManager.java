/*
 * Eagerly built singleton; closeDB has no body, so calling it has no effect.
 */
package com.zl.mapschoolteacher.chat.db;

/**
 * 聊天的本地库；会话与群组保存在聊天服务一侧，这里没有要关闭的连接
 */
public class DemoDBManager {
    private static DemoDBManager instance = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return instance;
    }

    public void closeDB() {
    }
}
