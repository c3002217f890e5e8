package com.zl.mapschoolteacher.bean;

/**
 * Reply of summary_remark/sendInfo. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class QualityReportStaffBean extends BaseNewBean {
}
