/*
 * Holds one teacher row of the school-wide contacts. A Group collects these rows in its childList.
 * The select flag is not filled from any data here; it starts false and changes only through
 * setSelect, so a list screen can mark rows as chosen.
 */
package com.zl.mapschoolteacher.bean;

/**
 * 全校通讯录里的一位老师（一个部门组下的一行）
 */
public class Child {

    /** DepartmentUser 的本地 id */
    private Long id;
    /**
     * Kept apart from the local id above. Its accessors are named getmId and setmId, with a
     * lower-case m.
     */
    private String mId;
    private String username;
    /** 任教课程，没有时为空 */
    private String tag;
    private String hxAccount;
    private String headphoto;
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
