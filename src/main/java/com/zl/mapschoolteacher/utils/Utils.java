/*
 * Checks phone number format with a single regular expression.
 */
package com.zl.mapschoolteacher.utils;

import java.util.regex.Pattern;

public class Utils {
    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        // 13800000000 matches; 12800000000 fails, since the second digit must be 3 to 9. Null
        // gives false.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
