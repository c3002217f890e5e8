/*
 * Turns the integer and string codes used by five-domain records into display phrases, level names
 * and hex colour strings, and wording for the number of students.
 */
package com.zl.mapschoolteacher.utils;

import anet.channel.util.StringUtils;

/**
 * 用于五育数据转换
 */

public class FiveDColorUtils {

    /**
     * For code 10 the given text is kept unless blank, which gets a default phrase; codes 20, 30,
     * 50 and 70 always replace it; any other code returns "" even when text was given.
     */
    public static String getClaWorkByCode(int code, String classWork) {
        switch (code) {
            case 10:
                if (StringUtils.isBlank(classWork)) {
                    classWork = "作业评级为";
                }
                break;
            case 20:
                classWork = "在打扫班级卫生中表现";
                break;
            case 30:
                classWork = "仪容仪表情况表现";
                break;
            case 50:
                classWork = "在大课间锻炼中表现";
                break;
            case 70:
                classWork = "在放学路中表现";
                break;
            default:
                classWork = "";
                break;
        }
        return classWork;
    }

    /**
     * 五育等级code转换成中文
     */
    public static String getLevelByCode(String passLevel) {
        // passLevel must not be null, since switching on a null String throws; unknown values give
        // "".
        String levelCode = "";
        switch (passLevel) {
            case "10":
                levelCode = "优秀";
                break;
            case "20":
                levelCode = "良好";
                break;
            case "30":
                levelCode = "合格";
                break;
            case "40":
                levelCode = "未完成";
                break;
            case "50":
                levelCode = "较差";
                break;
        }
        return levelCode;
    }

    public static String getColorByPassLevel(String passLevel) {
        // Unknown or empty codes keep this default colour, and "40" and "50" share one colour.
        String color = "#4bc975";
        switch (passLevel) {
            case "10":
                color = "#e85357";
                break;
            case "20":
                color = "#f1983c";
                break;
            case "30":
                color = "#41bb68";
                break;
            case "40":
                color = "#8c98cc";
                break;
            case "50":
                color = "#8c98cc";
                break;
            case "":
                break;
        }
        return color;
    }

    public static String getStuNumStr(String stuIds) {
        // Counts the pieces from split(","), which drops trailing empties: "3,8,9" gives "以上3名同学",
        // "3," gives "以上1名同学", and "3" gives "同学".
        if (stuIds.contains(",")) {
            String[] split = stuIds.split(",");
            return "以上" + split.length + "名同学";
        } else {
            return "同学";
        }
    }

    /**
     * 按标签编码所在的千位区间返回颜色
     */

    public static String parseTagColor(int key) {
        // Keys below 1000 or from 7000 up keep this default, the same colour as 1000–1999; e.g.
        // 2350 falls in the 2000–2999 range.
        String color = "#e75c57";

        if (1000 <= key && key < 2000) {
            color = "#e75c57";
        } else if (2000 <= key && key < 3000) {
            color = "#eeac00";
        } else if (3000 <= key && key < 4000) {
            color = "#4ebdbf";
        } else if (4000 <= key && key < 5000) {
            color = "#f488a8";
        } else if (5000 <= key && key < 6000) {
            color = "#419cfa";
        } else if (6000 <= key && key < 7000) {
            color = "#726ff1";
        }
        return color;
    }
}
