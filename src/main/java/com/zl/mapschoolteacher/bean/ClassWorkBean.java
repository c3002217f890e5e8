package com.zl.mapschoolteacher.bean;

/**
 * Reply of evaluate/listTransactions. Only status and msg so far; its data fields are added with
 * the screens that read them.
 */
public class ClassWorkBean extends BaseNewBean {
}
