package com.zl.mapschoolteacher.bean;

/**
 * Reply of gift/teacherNoRead. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class AcceptGiftBean extends BaseNewBean {
}
