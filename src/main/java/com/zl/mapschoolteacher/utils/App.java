/*
 * Holds one static map from string keys to long values, shared application-wide.
 */
package com.zl.mapschoolteacher.utils;

import android.app.Application;

import java.util.Map;

public class App extends Application {
    public static Map<String, Long> map;
}
