/*
 * Models the list of courses a school teaches. Each DataBean pairs a course id with its name.
 */
package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

import java.util.List;

/**
 * Reply of course/getSchCourses: the courses a school teaches.
 */
public class SchoolCourseListBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The accessors keep the m prefix as getmId and setmId, so callers must use those exact
         * names.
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
