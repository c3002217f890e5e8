package com.zl.mapschoolteacher.bean;

/**
 * Reply of sys_user/cardinfo. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class AttendanceClassBean extends BaseNewBean {
}
