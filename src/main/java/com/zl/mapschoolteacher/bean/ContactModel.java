/*
 * Mutable contact entry with public fields, built either from just a name and first with type 0,
 * or with every field given; select starts false.
 */
package com.zl.mapschoolteacher.bean;

public class ContactModel {
    public long id;
    public String name;
    public String avatar;
    public int type;
    public String first;
    public String relaName;//关联名称

    public boolean select;//是否选中

    public Object obj;

    /**
     * Leaves id at 0 and avatar, relaName and obj null.
     */
    public ContactModel(String name, String first) {
        this.name = name;
        this.type = 0;
        this.first = first;
    }

    public ContactModel(long id, String name, String avatar, int type, String first, String relaName, Object obj) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
        this.first = first;
        this.relaName = relaName;
        this.obj = obj;
    }
}
