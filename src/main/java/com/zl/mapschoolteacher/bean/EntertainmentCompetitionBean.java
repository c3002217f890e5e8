package com.zl.mapschoolteacher.bean;

/**
 * A competition entry; the screens that name it only keep a list of them.
 */
public class EntertainmentCompetitionBean {
}
