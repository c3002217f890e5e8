/*
 * Wraps a student's term list; screens pick the current term by finding the row whose cur is 1.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of student/getStudentTerms: a student's terms, the current one marked with cur 1.
 */
public class TermBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String mId;
        private String name;
        /**
         * Primitive int: a missing value reads as 0, which counts as not current, so a reply with
         * no 1 leaves no row marked.
         */
        private int cur;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCur() {
            return cur;
        }

        public void setCur(int cur) {
            this.cur = cur;
        }
    }
}
