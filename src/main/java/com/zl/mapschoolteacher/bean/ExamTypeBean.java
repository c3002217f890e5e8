/*
 * Lists the exam types as id-name pairs directly under data, with no paging.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of dic/list (type "score"): the exam types.
 */
public class ExamTypeBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Accessed through getmId and setmId, with a lower-case m. ImportCourseBean's DataBean
         * uses the same naming for its id.
         */
        private String mId;
        private String name;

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
    }
}
