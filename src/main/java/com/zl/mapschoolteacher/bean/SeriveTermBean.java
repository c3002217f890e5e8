package com.zl.mapschoolteacher.bean;

/**
 * Reply of user_guide/serviceTerm. Only status and msg so far; its data fields are added with the
 * screens that read them.
 */
public class SeriveTermBean extends BaseNewBean {
}
