/*
 * Lists the class-affairs tasks as a flat array, one DataBean per task, with no wrapper object
 * around the list. Each task's code says what kind of work it is, and current and total give its
 * progress. The star fields and the integral descriptions are held as strings, with no parsing
 * done here.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of evaluate/listTransactions: the class-affairs tasks, each with its code (10 homework
 * marking, 20/30/50/70 rating students, 40 roll call, 60 classroom evaluation, 80 homework
 * notice), progress (current of total) and the stars an excellent or fine rating gives.
 */
public class ClassWorkBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Matched against the task codes in the class comment. It is 0 when absent, which is none
         * of those codes.
         */
        private int code;
        private String name;
        private String extIntegralDesc;
        private String integralDesc;
        /**
         * Progress reads as current of total: for example, 3 and 10 mean 3 of 10 done. Nothing
         * here checks that current is at most total or guards a total of 0, so a caller that
         * divides for a percentage must check total first.
         */
        private int current;
        private int total;
        /**
         * Strings, not numbers, so a caller doing arithmetic with either star count must parse it
         * and handle null.
         */
        private String excellentStar;
        private String fineStar;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExtIntegralDesc() {
            return extIntegralDesc;
        }

        public void setExtIntegralDesc(String extIntegralDesc) {
            this.extIntegralDesc = extIntegralDesc;
        }

        public String getIntegralDesc() {
            return integralDesc;
        }

        public void setIntegralDesc(String integralDesc) {
            this.integralDesc = integralDesc;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getExcellentStar() {
            return excellentStar;
        }

        public void setExcellentStar(String excellentStar) {
            this.excellentStar = excellentStar;
        }

        public String getFineStar() {
            return fineStar;
        }

        public void setFineStar(String fineStar) {
            this.fineStar = fineStar;
        }
    }
}
