/*
 * Carries one DataBean that summarises four message channels, sys, school, class and work, each as
 * an int count, a message string and a long date, plus two extra custom strings. Every member is a
 * plain getter or setter, so no field is checked or derived here.
 */
package com.zl.mapschoolteacher.bean;

public class MsgQueryBean extends BaseNewBean {

    /**
     * Null until setData is called; read it only after a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The four channels repeat one count, message and date triple, so adding a channel means
     * adding all three fields and their six accessors.
     */
    public static class DataBean {

        /**
         * Count fields default to 0 and message strings to null when they are never set.
         */
        private int sysCount;
        private String sysMsg;
        /**
         * Dates are held as long values; their unit is not fixed by this class, so code reading
         * them must agree with the code that set them.
         */
        private long sysDate;
        private int schoolCount;
        private String schoolMsg;
        private long schoolDate;
        private int classCount;
        private String classMsg;
        private long classDate;
        private int workCount;
        private String workMsg;
        private long workDate;
        /**
         * custom and customs are separate strings with no link enforced between them.
         */
        private String custom;
        private String customs;

        public int getSysCount() {
            return sysCount;
        }

        public void setSysCount(int sysCount) {
            this.sysCount = sysCount;
        }

        public String getSysMsg() {
            return sysMsg;
        }

        public void setSysMsg(String sysMsg) {
            this.sysMsg = sysMsg;
        }

        public long getSysDate() {
            return sysDate;
        }

        public void setSysDate(long sysDate) {
            this.sysDate = sysDate;
        }

        public int getSchoolCount() {
            return schoolCount;
        }

        public void setSchoolCount(int schoolCount) {
            this.schoolCount = schoolCount;
        }

        public String getSchoolMsg() {
            return schoolMsg;
        }

        public void setSchoolMsg(String schoolMsg) {
            this.schoolMsg = schoolMsg;
        }

        public long getSchoolDate() {
            return schoolDate;
        }

        public void setSchoolDate(long schoolDate) {
            this.schoolDate = schoolDate;
        }

        public int getClassCount() {
            return classCount;
        }

        public void setClassCount(int classCount) {
            this.classCount = classCount;
        }

        public String getClassMsg() {
            return classMsg;
        }

        public void setClassMsg(String classMsg) {
            this.classMsg = classMsg;
        }

        public long getClassDate() {
            return classDate;
        }

        public void setClassDate(long classDate) {
            this.classDate = classDate;
        }

        public int getWorkCount() {
            return workCount;
        }

        public void setWorkCount(int workCount) {
            this.workCount = workCount;
        }

        public String getWorkMsg() {
            return workMsg;
        }

        public void setWorkMsg(String workMsg) {
            this.workMsg = workMsg;
        }

        public long getWorkDate() {
            return workDate;
        }

        public void setWorkDate(long workDate) {
            this.workDate = workDate;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        /**
         * Returns the second custom string, distinct from getCustom; swapping the two compiles
         * without error since both are String.
         */
        public String getCustoms() {
            return customs;
        }

        public void setCustoms(String customs) {
            this.customs = customs;
        }
    }
}
