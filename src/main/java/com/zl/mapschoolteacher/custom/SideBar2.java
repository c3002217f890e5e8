/*
 * Letter index bar for the contacts list. It keeps all of SideBar's drawing and touch handling and
 * only swaps in a longer entry list.
 */
package com.zl.mapschoolteacher.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通讯录用的字母索引条：在 A-Z、"#" 之前多出 "班"（班级群）和 "师"（教师）两项，
 * 与 ClassContactsFragment 列表里这两组的标题字一致。
 */
public class SideBar2 extends SideBar {

    public SideBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SideBar reads letters on every draw and touch, so replacing it after super still splits
        // the height among all 29 entries.
        letters = new String[]{"班", "师", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    }
}
