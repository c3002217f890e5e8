/*
 * Lists, as id-name pairs under data, the courses that have imported scores for one class and exam
 * type.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of course/importedScore: the courses whose scores a class has for an exam type.
 */
public class ImportCourseBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Read through getmId. The list holds only courses that have scores, so an empty list
         * means none have been imported for that exam type.
         */
        private String mId;
        private String courseName;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
