package com.zl.mapschoolteacher.bean;

/**
 * Reply of version/query. Only status and msg so far; its data fields are added with the screens
 * that read them.
 */
public class UpdateVersionBean extends BaseNewBean {
}
