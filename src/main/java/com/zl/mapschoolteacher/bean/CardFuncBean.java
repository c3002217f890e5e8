package com.zl.mapschoolteacher.bean;

/**
 * Reply of circle/hasCardFunc. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class CardFuncBean extends BaseNewBean {
}
