package com.zl.mapschoolteacher.bean;

/**
 * Reply of summary_remark/parentRemark and summary_remark/teacherRemark. Only status and msg so
 * far; its data fields are added with the screens that read them.
 */
public class SummaryRemarkBean extends BaseNewBean {
}
