package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

/**
 * Reply of gift/teachergifts. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class TributeRecordListBean extends BaseNewBean {
}
