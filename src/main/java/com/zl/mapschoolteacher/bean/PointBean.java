/*
 * Groups an android Point with title and dushu strings in public fields.
 */
package com.zl.mapschoolteacher.bean;

import android.graphics.Point;

public class PointBean {
    public Point point;
    public String title;
    public String dushu;
}
