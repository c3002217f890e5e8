package com.zl.mapschoolteacher.bean;

/**
 * Reply of sys_user/todaycard. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class FindTodayCardInfoBean extends BaseNewBean {
}
