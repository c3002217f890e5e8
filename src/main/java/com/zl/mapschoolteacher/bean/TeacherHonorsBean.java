package com.zl.mapschoolteacher.bean;

/**
 * Reply of honor/teacherHonors. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class TeacherHonorsBean extends BaseNewBean {
}
