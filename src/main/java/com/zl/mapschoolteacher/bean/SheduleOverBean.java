package com.zl.mapschoolteacher.bean;

/**
 * A timetable entry the timetable screen keeps beside its grid; it reads no fields of it.
 */
public class SheduleOverBean {
}
