/*
 * Wraps a list of ClassGroup entities in data, which stays null until setData assigns it.
 */
package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.entity.ClassGroup;

import java.util.List;

public class ClassGroupListBean extends BaseNewBean {

    private List<ClassGroup> data;

    public List<ClassGroup> getData() {
        return data;
    }

    public void setData(List<ClassGroup> data) {
        this.data = data;
    }
}
