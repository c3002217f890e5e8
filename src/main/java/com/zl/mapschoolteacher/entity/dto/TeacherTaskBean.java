package com.zl.mapschoolteacher.entity.dto;

import com.zl.mapschoolteacher.bean.BaseNewBean;

/**
 * Reply of teacher_task/getTodayTeacherTask. Only status and msg so far; its data fields are added
 * with the screens that read them.
 */
public class TeacherTaskBean extends BaseNewBean {
}
