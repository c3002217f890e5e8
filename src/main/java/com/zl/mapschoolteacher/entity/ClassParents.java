/*
 * Carries one parent's contact record for a class as ten nullable fields. ClassParentsDao reads
 * and writes these fields in the CLASS_PARENTS table, in the same column order as the full
 * constructor. Instances sort by student name through compareTo, which converts each name with
 * TextPinyinUtil before comparing. A sorted list therefore follows that converted text rather than
 * raw character codes.
 */
package com.zl.mapschoolteacher.entity;

import com.zl.mapschoolteacher.utils.TextPinyinUtil;

import java.io.Serializable;

/**
 * Entity mapped to table "CLASS_PARENTS".
 */
public class ClassParents implements Serializable, Comparable<ClassParents> {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the row; it stays null on a new object until
     * ClassParentsDao.updateKeyAfterInsert writes the SQLite row id back after an insert.
     */
    private Long id;
    private String pid;
    private String sid;
    private String studentName;
    private String relateName;
    private String userName;
    private String account;
    private String headImg;
    private String hxAccount;
    private String classId;

    public ClassParents() {
    }

    public ClassParents(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column ordinals 0 to 9 in ClassParentsDao.Properties, which is the
     * order readEntity passes cursor values in; reordering the parameters would silently swap
     * fields on load.
     */
    public ClassParents(Long id, String pid, String sid, String studentName, String relateName, String userName, String account, String headImg, String hxAccount, String classId) {
        this.id = id;
        this.pid = pid;
        this.sid = sid;
        this.studentName = studentName;
        this.relateName = relateName;
        this.userName = userName;
        this.account = account;
        this.headImg = headImg;
        this.hxAccount = hxAccount;
        this.classId = classId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getRelateName() {
        return relateName;
    }

    public void setRelateName(String relateName) {
        this.relateName = relateName;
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

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public int compareTo(ClassParents another) {
        // Null names sort before any non-null name and two null names compare equal, so the pinyin
        // converter is never handed null. A null argument counts as a null name: a named parent
        // compared with null returns 1, and an unnamed one returns 0.
        String a = studentName;
        String b = another == null ? null : another.getStudentName();
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        // 按学生姓名的拼音排，班级通讯录按拼音首字母分组时同一字母的家长才会连在一起
        return TextPinyinUtil.getInstance().getPinyin(a).compareTo(TextPinyinUtil.getInstance().getPinyin(b));
    }

}
