package com.zl.mapschoolteacher.bean;

/**
 * Reply of score/classStudentsScore. Only status and msg so far; its data fields are added with
 * the screens that read them.
 */
public class StudentsScoreBean extends BaseNewBean {
}
