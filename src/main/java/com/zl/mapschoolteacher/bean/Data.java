/*
 * Pairs a list of StudentsBean records with an int maxCount; nothing here ties maxCount to the
 * list size, so callers must keep the two consistent.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

public class Data {
    private int maxCount;
    private List<StudentsBean> listData;

    public List<StudentsBean> getListData() {
        return listData;
    }

    public void setListData(List<StudentsBean> listData) {
        this.listData = listData;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
