package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of grade_class/rank: the classes of a grade ranked for a week by one category, each with
 * its average stars.
 */
public class ClassSortBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String className;
        private double ave;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public double getAve() {
            return ave;
        }

        public void setAve(double ave) {
            this.ave = ave;
        }
    }
}
