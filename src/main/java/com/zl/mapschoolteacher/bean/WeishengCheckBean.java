package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of mark/query for the weekly hygiene, recess-exercise and labour stars (types 5100, 3400, 5200): "marks" holds one row per student.
 */
public class WeishengCheckBean {

    private List<MarksBean> marks;

    public List<MarksBean> getMarks() {
        return marks;
    }

    public void setMarks(List<MarksBean> marks) {
        this.marks = marks;
    }

    public static class MarksBean {
        private String userName;
        private String number;
        private String avatar;
        private String point;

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
    }
}
