package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

/**
 * Reply of course_table/schedule. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class ScheduleBean extends BaseNewBean {
}
