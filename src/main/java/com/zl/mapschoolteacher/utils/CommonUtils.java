/*
 * Converts dp to pixels through DensityUtils and rounds numeric strings to two decimals.
 */
package com.zl.mapschoolteacher.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 常用小工具
 */
public class CommonUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    /**
     * 有小数点时保留两位小数（四舍五入），整数原样返回：
     * "12.345" 得 "12.35"，"12.5" 得 "12.50"，"12" 仍是 "12"。
     */
    public static String checkPointKeepTwoDecimal(String value) {
        // Null, or text without a point, comes back unchanged and is never parsed.
        if (value == null || !value.contains(".")) {
            return value;
        }
        // Text that has a point but is not a number, such as "1.2.3", throws
        // NumberFormatException.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
