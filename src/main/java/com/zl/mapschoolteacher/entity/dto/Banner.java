package com.zl.mapschoolteacher.entity.dto;

import com.zl.mapschoolteacher.bean.BaseNewBean;

/**
 * Reply of banner/getBanner. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class Banner extends BaseNewBean {
}
