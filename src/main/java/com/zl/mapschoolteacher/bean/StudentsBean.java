/*
 * Plain serializable holder for one student, carried between screens. It has no logic: each getter
 * returns its field and each setter replaces it. Because it implements Serializable, every field,
 * including the selection flag, travels with the object when it is put into an extra.
 */
package com.zl.mapschoolteacher.bean;

import java.io.Serializable;

/**
 * 一个学生：选中待评价的学生在页面之间传递（Intent 的 "all"、"list"）
 */
public class StudentsBean implements Serializable {

    /**
     * mId and sid are two separate identifiers; neither is derived from the other, so set
     * whichever one the receiving screen reads.
     */
    private String mId;
    private String sid;
    private String studentName;
    /**
     * studentName and userName are kept apart, and neither setter fills the other; a row that
     * shows one will be blank if only the other was set.
     */
    private String userName;
    /**
     * headImg and avatar are likewise independent image fields.
     */
    private String headImg;
    private String avatar;
    private String className;
    /**
     * number and studentNum are two separate strings that are not kept in sync.
     */
    private String number;
    private String studentNum;
    private String sex;
    /**
     * Selection state, false until setCheck(true). It is serialized with the rest, so the
     * receiving screen sees what was ticked.
     */
    private boolean check;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
