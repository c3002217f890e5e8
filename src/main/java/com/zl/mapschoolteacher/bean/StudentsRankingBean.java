package com.zl.mapschoolteacher.bean;

/**
 * Reply of student/rank. Only status and msg so far; its data fields are added with the screens
 * that read them.
 */
public class StudentsRankingBean extends BaseNewBean {
}
