package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

/**
 * Reply of student/growTrack. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class GrowColumDataBean extends BaseNewBean {
}
