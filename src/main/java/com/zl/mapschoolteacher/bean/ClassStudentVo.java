package com.zl.mapschoolteacher.bean;

/**
 * Reply of student/getClassStuds. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class ClassStudentVo extends BaseNewBean {
}
