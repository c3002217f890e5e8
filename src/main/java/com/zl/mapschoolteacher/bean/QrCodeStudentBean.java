/*
 * Wraps a single StudentsBean, not a list, in its data field.
 */
package com.zl.mapschoolteacher.bean;

public class QrCodeStudentBean extends BaseNewBean {
    private StudentsBean data;
    public StudentsBean getData() {
        return data;
    }

    public void setData(StudentsBean data) {
        this.data = data;
    }
}
