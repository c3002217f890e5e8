package com.zl.mapschoolteacher.bean;

/**
 * Reply of gift/teacherNoRead: data is the number of gifts the teacher has not read yet.
 */
public class AcceptGiftBean extends BaseNewBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
