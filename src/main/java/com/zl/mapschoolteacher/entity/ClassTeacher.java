/*
 * Carries one teacher's contact record for a class, mapped to the CLASS_TEACHER table by
 * ClassTeacherDao. Instances sort by userName using plain String comparison.
 */
package com.zl.mapschoolteacher.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "CLASS_TEACHER".
 */
public class ClassTeacher implements Serializable, Comparable<ClassTeacher> {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String mId;
    private String userName;
    private String account;
    private String headImg;
    private String hxAccount;
    private String courseName;
    private String classId;
    /**
     * Not a parameter of the full constructor, so ClassTeacherDao.readEntity sets it with setSex
     * after constructing. It is the only numeric non-key field and stays null unless set.
     */
    private Integer sex;

    public ClassTeacher() {
    }

    public ClassTeacher(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows column ordinals 0 to 7 in ClassTeacherDao.Properties; reordering it
     * would swap fields when rows are loaded.
     */
    public ClassTeacher(Long id, String mId, String userName, String account, String headImg, String hxAccount, String courseName, String classId) {
        this.id = id;
        this.mId = mId;
        this.userName = userName;
        this.account = account;
        this.headImg = headImg;
        this.hxAccount = hxAccount;
        this.courseName = courseName;
        this.classId = classId;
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

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    @Override
    public int compareTo(ClassTeacher another) {
        // Null names come first and two nulls compare equal. Otherwise String.compareTo orders by
        // UTF-16 code unit, so "Zoe" sorts before "adam" because uppercase letters have lower
        // codes. Names are not converted to pinyin as in ClassParents.
        String a = userName;
        String b = another == null ? null : another.getUserName();
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

}
