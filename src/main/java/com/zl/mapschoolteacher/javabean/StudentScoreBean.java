/*
 * Models one student's stars month by month, as a list of month and integral pairs, with no status
 * envelope.
 */
package com.zl.mapschoolteacher.javabean;

import java.util.List;

/**
 * Reply of evalua/getStudItalItems: one student's stars month by month.
 */
public class StudentScoreBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * month and integral are ints, so an unset entry reads as month 0 with 0 stars.
         */
        private int month;
        private int integral;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }
    }
}
