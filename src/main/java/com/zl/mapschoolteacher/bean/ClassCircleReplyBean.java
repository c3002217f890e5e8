package com.zl.mapschoolteacher.bean;

/**
 * Reply of evaluate/reply. Only status and msg so far; its data fields are added with the screens
 * that read them.
 */
public class ClassCircleReplyBean extends BaseNewBean {
}
