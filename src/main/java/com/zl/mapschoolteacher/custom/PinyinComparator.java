package com.zl.mapschoolteacher.custom;

import com.zl.mapschoolteacher.bean.SortModel;

import java.util.Comparator;

/**名单按拼音首字母排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    /**
     * "@" sorts before and "#" after other letters; the rest compare as plain strings.
     * getSortLetters must return non-null.
     */
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
