/*
 * Wraps a list of StudentsBean records in data; the getter returns the stored list reference
 * itself.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

public class ClassStudentBean extends BaseNewBean {

    private List<StudentsBean> data;

    public List<StudentsBean> getData() {
        return data;
    }

    public void setData(List<StudentsBean> data) {
        this.data = data;
    }
}
