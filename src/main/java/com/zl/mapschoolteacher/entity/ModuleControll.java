package com.zl.mapschoolteacher.entity;

/**
 * One home-screen module switch from account/getTeacher: the module name and its state as a
 * numeric string (callers parse it with Integer.parseInt).
 */
public class ModuleControll {

    private String name;
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
