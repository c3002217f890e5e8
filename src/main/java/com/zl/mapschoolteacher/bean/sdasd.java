/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.zl.mapschoolteacher.bean;

public class sdasd {
}
