/*
 * Holds a list of per-day entries, each pairing a date string and a week string with integer
 * morning and afternoon states and an isAttend flag, all exposed through plain accessors.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * 首页考勤下拉框数据
 */
public class AttendancePopListBean extends BaseNewBean{

    /**
     * Stays null until setData is called, so callers that iterate it must check for null first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The int fields default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int amState;
        private String date;
        private int isAttend;
        private int pmState;
        private String week;

        public int getAmState() {
            return amState;
        }

        public void setAmState(int amState) {
            this.amState = amState;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(int isAttend) {
            this.isAttend = isAttend;
        }

        public int getPmState() {
            return pmState;
        }

        public void setPmState(int pmState) {
            this.pmState = pmState;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
