/*
 * Groups teachers under a department name. childList starts as an empty ArrayList, so getChildList
 * returns null only after setChildList has been given null.
 */
package com.zl.mapschoolteacher.bean;

import java.util.ArrayList;

/**
 * 全校通讯录里的一个部门及其老师
 */
public class Group {

    private String groupName;
    private ArrayList<Child> childList = new ArrayList<Child>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<Child> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<Child> childList) {
        this.childList = childList;
    }
}
