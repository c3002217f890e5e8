package com.zl.mapschoolteacher.bean;

/**
 * Reply of account/qiniuToken. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class QiNiuTokenBean extends BaseNewBean {
}
