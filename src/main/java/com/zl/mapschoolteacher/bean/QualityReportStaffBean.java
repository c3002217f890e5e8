/*
 * Carries a list of students under data, each with ids, name, picture address and a send flag, all
 * as text. Nothing here derives the flag or groups rows by class; a screen reads sendSave row by
 * row.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of summary_remark/sendInfo: the teacher's students, each with whether the quality report
 * is sent ("sendSave" "1") or not yet.
 */
public class QualityReportStaffBean extends BaseNewBean {

    /**
     * Null, not empty, when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String sid;
        private String classId;
        private String studentName;
        private String headImg;
        /**
         * Text, not boolean: "1".equals(getSendSave()) treats a null flag as not sent instead of
         * throwing.
         */
        private String sendSave;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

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

        public String getSendSave() {
            return sendSave;
        }

        public void setSendSave(String sendSave) {
            this.sendSave = sendSave;
        }
    }
}
