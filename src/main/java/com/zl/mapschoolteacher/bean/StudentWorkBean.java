package com.zl.mapschoolteacher.bean;

/**
 * One student on the class-affairs and homework rating lists. sids, passLevel and star are what
 * is sent (JSON "evaluates"); the rest is for the row and its sorting.
 */
public class StudentWorkBean implements Comparable<StudentWorkBean> {

    private String sids;
    private int passLevel;
    private String star;
    private String studentName;
    private String className;
    private String headImg;
    private String sex;
    /** Full pinyin and its first letter ("#" when not A-Z). */
    private String allSpell;
    private String spell;

    public String getSids() {
        return sids;
    }

    public void setSids(String sids) {
        this.sids = sids;
    }

    public int getPassLevel() {
        return passLevel;
    }

    public void setPassLevel(int passLevel) {
        this.passLevel = passLevel;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    /** By first letter, "#" last, then by full pinyin. */
    @Override
    public int compareTo(StudentWorkBean o) {
        if (!spell.equals(o.spell)) {
            if ("#".equals(spell)) return 1;
            if ("#".equals(o.spell)) return -1;
            return spell.compareTo(o.spell);
        }
        return allSpell.compareTo(o.allSpell);
    }
}
