package com.zl.mapschoolteacher.bean;

/**
 * A competition row of the star screens; they keep an empty list of it and read nothing from it.
 */
public class EntertainmentCompetitionBean {
}
