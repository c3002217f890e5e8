package com.zl.mapschoolteacher.bean;

/**
 * Reply of dic/list. Only status and msg so far; its data fields are added with the screens that
 * read them.
 */
public class ExamTypeBean extends BaseNewBean {
}
