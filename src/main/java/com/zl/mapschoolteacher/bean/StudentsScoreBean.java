/*
 * Wraps the rank list of one exam and course. The rows arrive in data in the order the server
 * sends them, and a screen can show that order directly as the ranking.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of score/classStudentsScore: a class's students in rank order for one exam and course.
 */
public class StudentsScoreBean extends BaseNewBean {

    /**
     * Null when the reply has no data; the list is not copied, so changes to it show in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /** trend: 1 up, -1 down, else unchanged since the last exam. */
        private String studentName;
        private String headImg;
        /**
         * Primitive int, so a missing point reads as 0.
         */
        private int point;
        /**
         * Boxed Double, so an absent score stays null instead of becoming 0.0; unboxing it without
         * a null check throws NullPointerException.
         */
        private Double score;
        /**
         * A missing trend stays 0, which falls in the unchanged case.
         */
        private int trend;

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

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public int getTrend() {
            return trend;
        }

        public void setTrend(int trend) {
            this.trend = trend;
        }
    }
}
