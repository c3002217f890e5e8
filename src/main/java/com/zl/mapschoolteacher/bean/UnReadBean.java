package com.zl.mapschoolteacher.bean;

/**
 * Reply of circle/queryUnReadReply. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class UnReadBean extends BaseNewBean {
}
