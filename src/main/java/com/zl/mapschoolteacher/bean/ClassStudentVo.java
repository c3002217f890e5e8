package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of student/getClassStuds asked with flag 1: a class's students and how many of them a classroom
 * evaluation may praise.
 */
public class ClassStudentVo extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<StudentsBean> listData;
        private int maxCount;

        public List<StudentsBean> getListData() {
            return listData;
        }

        public void setListData(List<StudentsBean> listData) {
            this.listData = listData;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }
}
