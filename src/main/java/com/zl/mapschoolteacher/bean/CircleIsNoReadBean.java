package com.zl.mapschoolteacher.bean;

/**
 * Reply of circle/getNoRead. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class CircleIsNoReadBean extends BaseNewBean {
}
