package com.zl.mapschoolteacher.bean;

/**
 * Reply of account/setHeadImg. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class BindKeyStuBean extends BaseNewBean {
}
