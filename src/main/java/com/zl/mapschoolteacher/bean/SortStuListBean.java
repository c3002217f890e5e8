/*
 * Pairs a group letter with the SortModel rows under it; nothing here checks that each row's
 * sortLetters matches the group's letter.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * 按首字母分组的学生：一个字母和它下面的学生
 */
public class SortStuListBean {

    private String sortLetters;
    private List<SortModel> list;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public List<SortModel> getList() {
        return list;
    }

    public void setList(List<SortModel> list) {
        this.list = list;
    }
}
