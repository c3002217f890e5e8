/*
 * Serves as one shared row type for several letter-sorted lists. Each screen fills only the fields
 * it uses, so most fields are null or zero on any given row. Apart from the check and enabled
 * flags it holds no logic, and nothing here sorts or groups rows. The whole object, flags
 * included, goes along when it is serialized.
 */
package com.zl.mapschoolteacher.bean;

import java.io.Serializable;

/**
 * 按拼音首字母排序的一行：学生、家长或教师。各页面只填自己用到的字段，
 * sortLetters 是侧边栏的分组字母（A-Z、"#"，考勤页的异常学生用 "异"）。
 */
public class SortModel implements Serializable {

    /**
     * Public as well as behind isCheck()/setCheck, because some lists read and flip it directly.
     */
    public boolean isCheck;
    /**
     * False greys the row out and keeps its check box as it is. True until a screen says
     * otherwise.
     */
    public boolean enabled = true;

    private String sortLetters;//显示数据拼音的首字母
    private String name;
    private String fullName;
    private String avatar;
    private String number;//学号
    /**
     * Ids are kept as text; sid has both a getter and a setter.
     */
    private String sid;
    private String uid;
    private String schId;
    private String className;
    private String courseName;
    private String relaName;//家长与学生的关系
    private String studentName;
    private String userName;
    // Star points, or on the attendance page the normal, late and leave counts.
    private String point;
    /**
     * score, grade and rate stay text as the replies give them; nothing here parses or checks
     * them.
     */
    private String score;
    private String grade;
    private String rate;
    /**
     * Primitive, so an unset row reads 0.
     */
    private int state;//考勤状态 0-3
    /**
     * Primitive, so it defaults to false; SearchStuBean carries a boxed Boolean of the same name
     * that can be null.
     */
    private boolean over;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nothing sets it, so it stays null.
     */
    public String getFullName() {
        return fullName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Writes the same public field that some lists flip directly, so both paths see one value.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * The only accessor for uid; there is no getter for it here, so it cannot be read back through
     * this class.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Nothing sets it, so it stays null.
     */
    public String getSchId() {
        return schId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getRelaName() {
        return relaName;
    }

    public void setRelaName(String relaName) {
        this.relaName = relaName;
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

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Named getOver rather than isOver, so code looking for the isOver form will not find it.
     */
    public boolean getOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }
}
