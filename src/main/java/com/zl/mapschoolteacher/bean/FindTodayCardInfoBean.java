/*
 * Splits a class's students for today into two lists, those who checked in and those who did not.
 * Both lists share one StuBean type that holds only a name and a head image.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of sys_user/todaycard: today's card check-ins of a class, who checked in and who did
 * not, and the days remaining.
 */
public class FindTodayCardInfoBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that is 0 both when no days remain and when the reply omits it.
         */
        private int days;
        /**
         * The two lists are separate, so a student's status is given by which list holds them.
         * Nothing here keeps a count, so totals come from the list sizes, with a null check first
         * since either list stays null until set.
         */
        private List<StuBean> cardStu;
        private List<StuBean> noCardStu;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public List<StuBean> getCardStu() {
            return cardStu;
        }

        public void setCardStu(List<StuBean> cardStu) {
            this.cardStu = cardStu;
        }

        public List<StuBean> getNoCardStu() {
            return noCardStu;
        }

        public void setNoCardStu(List<StuBean> noCardStu) {
            this.noCardStu = noCardStu;
        }

        /**
         * Carries only what a list row shows: no id, so two students with the same name cannot be
         * told apart from this object alone.
         */
        public static class StuBean {
            private String studentName;
            private String headImg;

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
        }
    }
}
