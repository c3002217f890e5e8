/*
 * Holds a list of per-student rows, each with six String fields that have a plain getter and
 * setter. Every value is kept as text, including point, score and rate, so a caller must parse
 * them before doing arithmetic, and an absent value stays null.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of mark/query for the PE and arts class stars and the PE results (types 3200, 4100, 3300): "marks" holds one row per student; the screens read the field itself.
 */
public class WenyuClassBean {

    /**
     * The public field and its accessors reach the same list, and the setter stores the list it is
     * given without copying it.
     */
    public List<MarksBean> marks;

    public List<MarksBean> getMarks() {
        return marks;
    }

    public void setMarks(List<MarksBean> marks) {
        this.marks = marks;
    }


    /**
     * Static so rows can be created without an enclosing WenyuClassBean instance.
     */
    public static class MarksBean {
        private String userName;
        private String number;
        private String avatar;
        private String point;
        private String score;
        private String rate;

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

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
