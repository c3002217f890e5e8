/*
 * Holds one selectable contact, with name and phone fixed at construction and a checked flag that
 * changes as the user picks.
 */
package com.zl.mapschoolteacher.bean;

/**
 * 可勾选的一行联系人：名字、号码、是否选中
 */
public class AddressDetailsEditeDataBean {

    private String name;
    private String phone;
    private boolean checked;

    public AddressDetailsEditeDataBean(String name, String phone, boolean checked) {
        this.name = name;
        this.phone = phone;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * The only mutable field, so a list of these beans can track selection in place.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
