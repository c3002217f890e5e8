/*
 * Carries the matching students under data, each with id, name, picture address, class name and an
 * over flag; the list is null when data is absent.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of student/findStudent: the students whose name matches.
 */
public class SearchStuBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Its accessors are spelled getmId and setmId, so code and bean-style tools must use that
         * exact casing.
         */
        private String mId;
        private String studentName;
        private String headImg;
        private String className;
        /**
         * A boxed Boolean, unlike SortModel's primitive over: it can be null as well as true or
         * false, so unboxing it directly throws when the key is missing.
         */
        private Boolean over;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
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

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public Boolean getOver() {
            return over;
        }

        public void setOver(Boolean over) {
            this.over = over;
        }
    }
}
