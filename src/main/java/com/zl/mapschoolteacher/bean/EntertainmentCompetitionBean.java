package com.zl.mapschoolteacher.bean;

/**
 * A competition entry; the exam-score screen only keeps a list of them.
 */
public class EntertainmentCompetitionBean {
}
