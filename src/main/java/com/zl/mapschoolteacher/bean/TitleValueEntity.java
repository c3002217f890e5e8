package com.zl.mapschoolteacher.bean;

/**
 * One axis of a radar chart: its title and the value drawn on it.
 */
public class TitleValueEntity {

    private String title;
    private int value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public TitleValueEntity(String title, int value) {
        this.title = title;
        this.value = value;
    }
}
