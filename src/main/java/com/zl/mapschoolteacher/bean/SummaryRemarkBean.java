/*
 * Holds one remark record rather than a list; data is a single DataBean, null when the reply
 * carries none.
 */
package com.zl.mapschoolteacher.bean;

/**
 * Reply of summary_remark/parentRemark and summary_remark/teacherRemark: one term's remark on a
 * student, its signature, and whether it is committed ("sendSave" "1") or only saved ("0").
 */
public class SummaryRemarkBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The record's id string, kept as sent.
         */
        private String mId;
        private String userName;
        /**
         * Free text of the remark; it may be null when nothing has been written.
         */
        private String remark;
        /**
         * A String, not a boolean, so test it with "1".equals(...) rather than a numeric or
         * boolean check.
         */
        private String sendSave;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSendSave() {
            return sendSave;
        }

        public void setSendSave(String sendSave) {
            this.sendSave = sendSave;
        }
    }
}
