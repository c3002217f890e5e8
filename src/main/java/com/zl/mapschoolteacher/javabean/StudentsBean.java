package com.zl.mapschoolteacher.javabean;

/**
 * The student as StudentInfoBean names it: the same bean the student lists use.
 */
public class StudentsBean extends com.zl.mapschoolteacher.bean.StudentsBean {
}
