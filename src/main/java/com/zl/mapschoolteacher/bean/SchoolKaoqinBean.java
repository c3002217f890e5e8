/*
 * Holds one student row of an attendance list, with separate morning and afternoon fields for
 * state, leave type, temperature and remark. It is Serializable so a row can be passed whole by
 * Java serialization, and Comparable so a list of rows sorts into its letter groups using spell
 * alone.
 */
package com.zl.mapschoolteacher.bean;

import java.io.Serializable;

/**
 * 考勤名单中的一名学生：上午/下午的考勤状态（0 缺勤，1 到校，2 请假，3 迟到）和异常备注。
 * 排序按分组字母 spell，空字母在前，"#" 在最后。
 */
public class SchoolKaoqinBean implements Serializable, Comparable<SchoolKaoqinBean> {

    /**
     * Two sets of identity fields sit side by side: sid, studentName, studentNum and headImg, and
     * userName, number and avatar. Nothing here copies one set into the other, so a reader must
     * use the set its reply fills.
     */
    private int sid;
    private String studentName;
    private String studentNum;
    private String headImg;
    private String userName;
    private String number;//学号
    private String avatar;
    /**
     * Primitive, so a missing state reads 0, which is the absent code rather than a blank.
     */
    private int amState;
    private int pmState;
    private String amExcepId;
    private String pmExcepId;
    private String amType;//4 事假，5 病假
    private String pmType;
    /**
     * Temperatures stay text, so comparing them as numbers needs parsing first.
     */
    private String amTemperature;
    private String pmTemperature;
    private String amRemark;
    private String pmRemark;
    private String allSpell;//姓名全拼
    /**
     * Must be non-null on every row that is sorted, because compareTo calls equals and compareTo
     * on it.
     */
    private String spell;//分组字母

    @Override
    public int compareTo(SchoolKaoqinBean o) {
        // Equal letters return 0 first, so two "#" rows tie instead of each claiming to be larger,
        // which keeps the order symmetric.
        if (spell.equals(o.spell)) {
            return 0;
        } else if ("#".equals(spell)) {
            return 1;
        } else if ("#".equals(o.spell)) {
            return -1;
        }
        // Plain string order decides the rest, so the result is a character difference ("C"
        // against "A" gives 2); only its sign carries meaning.
        return spell.compareTo(o.spell);
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAmState() {
        return amState;
    }

    public void setAmState(int amState) {
        this.amState = amState;
    }

    public int getPmState() {
        return pmState;
    }

    public void setPmState(int pmState) {
        this.pmState = pmState;
    }

    public String getAmExcepId() {
        return amExcepId;
    }

    public void setAmExcepId(String amExcepId) {
        this.amExcepId = amExcepId;
    }

    public String getPmExcepId() {
        return pmExcepId;
    }

    public void setPmExcepId(String pmExcepId) {
        this.pmExcepId = pmExcepId;
    }

    public String getAmType() {
        return amType;
    }

    public void setAmType(String amType) {
        this.amType = amType;
    }

    public String getPmType() {
        return pmType;
    }

    public void setPmType(String pmType) {
        this.pmType = pmType;
    }

    public String getAmTemperature() {
        return amTemperature;
    }

    public void setAmTemperature(String amTemperature) {
        this.amTemperature = amTemperature;
    }

    public String getPmTemperature() {
        return pmTemperature;
    }

    public void setPmTemperature(String pmTemperature) {
        this.pmTemperature = pmTemperature;
    }

    public String getAmRemark() {
        return amRemark;
    }

    public void setAmRemark(String amRemark) {
        this.amRemark = amRemark;
    }

    public String getPmRemark() {
        return pmRemark;
    }

    public void setPmRemark(String pmRemark) {
        this.pmRemark = pmRemark;
    }

    public String getAllSpell() {
        return allSpell;
    }

    public void setAllSpell(String allSpell) {
        this.allSpell = allSpell;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }
}
