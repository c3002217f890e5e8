package com.zl.mapschoolteacher.bean;

/**
 * Element type of the star-mark screens' unused "bean" lists; no caller reads a member of it.
 */
public class EntertainmentCompetitionBean {
}
