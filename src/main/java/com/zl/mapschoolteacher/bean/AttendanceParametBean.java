/*
 * Scopes the per-student item sent with a class attendance; the outer class has no fields and only
 * holds DataBean.
 */
package com.zl.mapschoolteacher.bean;

/**
 * 发送班级考勤时 data 参数的一项：学生 sid 与考勤状态，请假时附备注、假别和体温。
 */
public class AttendanceParametBean {

    public static class DataBean {
        private int sid;
        /**
         * A numeric status code. The remark, type and temperature fields stay null unless they are
         * set.
         */
        private int state;
        private String remark;
        private String type;
        /**
         * Kept as text, so the value is sent exactly as it was entered.
         */
        private String temperature;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
