package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

/**
 * Named only as a field type in RegisterPhoneActivity. Only status and msg so far; its data fields
 * are added with the code that reads them.
 */
public class LogonBean extends BaseNewBean {
}
