package com.zl.mapschoolteacher.bean;

/**
 * A growth record of a student; the detail screen keeps an empty list of it and reads nothing from it.
 */
public class GrowBean {
}
