/*
 * Models one student's attendance exceptions as a two-level list: data has one DataBean per day,
 * and each day's dayRecord holds its half-day records. Every field of a record is a String,
 * including the date, half-day and temperature, so nothing here parses, validates or orders them.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of attend_student/excepRemark: one student's attendance exceptions, a day a row, each
 * with its half-day records.
 */
public class KaoQinRecordListBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The half-day records of this one day; null until set, so check before iterating.
         */
        private List<DayRecordBean> dayRecord;

        public List<DayRecordBean> getDayRecord() {
            return dayRecord;
        }

        public void setDayRecord(List<DayRecordBean> dayRecord) {
            this.dayRecord = dayRecord;
        }

        public static class DayRecordBean {
            private String curDate;
            /**
             * Tells the two halves of a day apart. It is a String, so callers compare its text.
             */
            private String ampm;
            private String typeName;
            /**
             * Kept as text, so a caller comparing it with a threshold must parse it and handle
             * null or non-numeric values.
             */
            private String temperature;
            /**
             * Free text that stays null until set.
             */
            private String remark;

            public String getCurDate() {
                return curDate;
            }

            public void setCurDate(String curDate) {
                this.curDate = curDate;
            }

            public String getAmpm() {
                return ampm;
            }

            public void setAmpm(String ampm) {
                this.ampm = ampm;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
