package com.zl.mapschoolteacher.bean;

/**
 * Reply of attend_student/weekChart. Only status and msg so far; its data fields are added with
 * the screens that read them.
 */
public class WeekAttendanceBean extends BaseNewBean {
}
