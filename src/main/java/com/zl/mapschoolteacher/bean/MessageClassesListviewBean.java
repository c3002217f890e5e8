package com.zl.mapschoolteacher.bean;

/**
 * The class-notice list reply (message class list), the same shape as the notice inbox's.
 */
public class MessageClassesListviewBean extends MessageSystemBean {

    public static class MessagesBean extends MessageSystemBean.MessagesBean {
    }
}
