package com.zl.mapschoolteacher.bean;

/**
 * Reply of course/importedScore. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class ImportCourseBean extends BaseNewBean {
}
