/*
 * Plain Serializable holder for one DEPARTMENT_USER row: a Long key, six text fields and a
 * departmentId, read and written by DepartmentUserDao.
 */
package com.zl.mapschoolteacher.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "DEPARTMENT_USER".
 */
public class DepartmentUser implements Serializable {

    /**
     * Explicit version id for Java serialization; keep it fixed unless the serialized fields
     * change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null for an unsaved entity; after an insert with a null id, DepartmentUserDao sets it to the
     * new row id.
     */
    private Long id;
    /**
     * Text value kept apart from the numeric id; it is stored in column M_ID.
     */
    private String mId;
    private String userName;
    private String account;
    private String headImg;
    private String hxAccount;
    private String courseName;
    /**
     * Stored as the integer column DEPARTMENT_ID; the schema declares no constraint linking it to
     * DEPARTMENT rows.
     */
    private Long departmentId;

    public DepartmentUser() {
    }

    public DepartmentUser(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order DepartmentUserDao.readEntity reads, id first and
     * departmentId last.
     */
    public DepartmentUser(Long id, String mId, String userName, String account, String headImg, String hxAccount, String courseName, Long departmentId) {
        this.id = id;
        this.mId = mId;
        this.userName = userName;
        this.account = account;
        this.headImg = headImg;
        this.hxAccount = hxAccount;
        this.courseName = courseName;
        this.departmentId = departmentId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

}
