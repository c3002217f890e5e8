package com.zl.mapschoolteacher.bean;

/**
 * Reply of evaluate/listEvas, circle/listClassEvas, circle/listEvasByUid, circle/listMailiInfo.
 * Only status and msg so far; its data fields are added with the screens that read them.
 */
public class ClassCircleBean extends BaseNewBean {
}
