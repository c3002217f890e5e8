package com.zl.mapschoolteacher.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 周的起止日期：一周从星期一到星期日
 */
public class WeekUtils {

    /**
     * Returns {Monday, Sunday} of the week holding date, both at 00:00; null for a null date.
     * A Sunday belongs to the week that began the Monday before.
     */
    public static Date[] getWeek(Date date) {
        if (date == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday): Monday is 0 days back, Sunday 6.
        int back = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -back);
        Date monday = cal.getTime();
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return new Date[]{monday, cal.getTime()};
    }
}
