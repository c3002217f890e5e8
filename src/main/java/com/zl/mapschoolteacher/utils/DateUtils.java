package com.zl.mapschoolteacher.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * Formats in the phone's time zone, e.g. pattern "MM-dd HH:mm" gives "03-08 14:05".
     */
    public static String getStringDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
