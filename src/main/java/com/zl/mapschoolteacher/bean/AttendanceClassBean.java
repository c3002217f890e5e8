/*
 * Maps the card-attendance reply into a DataBean that holds the days count and a list of StuBean.
 * Each StuBean is one student, with name, head image and card days. Every field has a getter and
 * setter pair.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of sys_user/cardinfo: a class's students with the days each has checked in by card
 * (0 for none), and the days remaining.
 */
public class AttendanceClassBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int days;
        /**
         * Null if the reply carries no list, so readers check it before iterating.
         */
        private List<StuBean> list;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public List<StuBean> getList() {
            return list;
        }

        public void setList(List<StuBean> list) {
            this.list = list;
        }

        public static class StuBean {
            private String studentName;
            private String headImg;
            /**
             * An int, so it stays 0 unless set, which reads the same as no card days.
             */
            private int cardDays;

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public int getCardDays() {
                return cardDays;
            }

            public void setCardDays(int cardDays) {
                this.cardDays = cardDays;
            }
        }
    }
}
