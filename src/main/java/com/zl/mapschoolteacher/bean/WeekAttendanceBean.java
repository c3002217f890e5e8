/*
 * Wraps one week of attendance for a class. data holds two lists of the same ItemBean type, so one
 * row layout can bind students from either list, and each row carries its counts as strings.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of attend_student/weekChart: a class's students for one week, those with exceptions
 * (abnormal) apart from the others, with their normal, late and leave counts.
 */
public class WeekAttendanceBean extends BaseNewBean {

    /**
     * A single DataBean, null when the reply has none; check it before reading either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Either list may be null or empty on its own, so check each one separately before showing
         * it.
         */
        private List<ItemBean> abnormal;
        private List<ItemBean> normal;

        public List<ItemBean> getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(List<ItemBean> abnormal) {
            this.abnormal = abnormal;
        }

        public List<ItemBean> getNormal() {
            return normal;
        }

        public void setNormal(List<ItemBean> normal) {
            this.normal = normal;
        }

        /**
         * One type for both lists, so anything added here appears in abnormal and normal rows
         * alike.
         */
        public static class ItemBean {
            /**
             * sid identifies the student, while studentNum is a separate string kept as sent.
             */
            private String sid;
            private String studentName;
            private String studentNum;
            private String headImg;
            /**
             * The counts are strings, so parse them before adding or comparing; a missing count
             * stays null, not "0".
             */
            private String normalCount;
            private String lateCount;
            private String leaveCount;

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

            public String getNormalCount() {
                return normalCount;
            }

            public void setNormalCount(String normalCount) {
                this.normalCount = normalCount;
            }

            public String getLateCount() {
                return lateCount;
            }

            public void setLateCount(String lateCount) {
                this.lateCount = lateCount;
            }

            public String getLeaveCount() {
                return leaveCount;
            }

            public void setLeaveCount(String leaveCount) {
                this.leaveCount = leaveCount;
            }
        }
    }
}
