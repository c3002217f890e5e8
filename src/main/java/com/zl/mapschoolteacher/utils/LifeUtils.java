package com.zl.mapschoolteacher.utils;

import android.app.Activity;

/**
 * 异步回调前判断页面是否还在
 */
public class LifeUtils {

    /**
     * False once the activity is finishing or destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
