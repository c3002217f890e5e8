package com.zl.mapschoolteacher.bean;

/**
 * Reply of account/saveapp. Only status and msg so far; its data fields are added with the screens
 * that read them.
 */
public class SaveAppInfoBean extends BaseNewBean {
}
