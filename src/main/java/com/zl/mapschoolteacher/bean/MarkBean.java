package com.zl.mapschoolteacher.bean;

/**
 * One student of a mark/query reply (homework 2100, class quality 2300): stars (point), praise count (score) and the pinyin letter (spell) the screen adds for sorting.
 */
public class MarkBean implements Comparable<MarkBean> {

    private String userName;
    private String number;
    private String avatar;
    private String point;
    private String score;
    private String spell;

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

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    /**
     * By spell letter, "#" after the letters (as PinyinComparator orders SortModel rows).
     */
    @Override
    public int compareTo(MarkBean o) {
        if ("#".equals(spell) && !"#".equals(o.spell)) {
            return 1;
        } else if (!"#".equals(spell) && "#".equals(o.spell)) {
            return -1;
        }
        return spell.compareTo(o.spell);
    }
}
