/*
 * Orders roster entries by sort letter, with "@" ahead of and "#" behind every other letter, and
 * the rest compared lexicographically.
 */
package com.zl.mapschoolteacher.custom;

import com.zl.mapschoolteacher.bean.SortStuListBean;

import java.util.Comparator;

/**点名部分 名单部分的拼音对比
 */
public class PinyinComparator2 implements Comparator<SortStuListBean> {

    @Override
    public int compare(SortStuListBean o1, SortStuListBean o2) {
        //这里主要是用来对ListView里面的数据根据A-Z进行排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            // Checked before the next branch, so ("@", "#") gives -1 and the reverse pair gives 1.
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
