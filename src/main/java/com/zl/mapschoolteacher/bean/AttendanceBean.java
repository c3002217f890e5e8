/*
 * Carries an attendance payload: a single DataBean holding two send-time strings and a list of
 * per-student SchoolKaoqinBean records, each reached only through plain getters and setters.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * 考勤评价bean
 */
public class AttendanceBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload whose fields all start null, so callers must check students and both time
     * strings before using them.
     */
    public static class DataBean {
        private String amSendTime;
        private String pmSendTime;
        private List<SchoolKaoqinBean> students;

        public List<SchoolKaoqinBean> getStudents() {
            return students;
        }

        public void setStudents(List<SchoolKaoqinBean> students) {
            this.students = students;
        }

        public String getAmSendTime() {
            return amSendTime;
        }

        public void setAmSendTime(String amSendTime) {
            this.amSendTime = amSendTime;
        }

        public String getPmSendTime() {
            return pmSendTime;
        }

        public void setPmSendTime(String pmSendTime) {
            this.pmSendTime = pmSendTime;
        }
    }
}
