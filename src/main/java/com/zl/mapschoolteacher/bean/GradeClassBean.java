package com.zl.mapschoolteacher.bean;

/**
 * Reply of grade_class/byschool. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class GradeClassBean extends BaseNewBean {
}
