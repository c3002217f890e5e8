package com.zl.mapschoolteacher.bean;

/**
 * Reply of grade_class/rank. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class ClassSortBean extends BaseNewBean {
}
