package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

/**
 * Reply of course/getSchCourses. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class SchoolCourseListBean extends BaseNewBean {
}
