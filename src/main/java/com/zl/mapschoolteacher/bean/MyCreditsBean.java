/*
 * Models a paged credit reply with the same shape as MsgListBean, a page count plus a list, but as
 * separate types, so the two DataBeans are not interchangeable. Each record keeps its time as
 * epoch milliseconds and its credits as a whole number.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of sys_user/integralRecords: one page of the teacher's credit records and the page count.
 */
public class MyCreditsBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so a missing count reads 0.
         */
        private int totalPage;
        private List<ListDataBean> listdata;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListDataBean> getListdata() {
            return listdata;
        }

        public void setListdata(List<ListDataBean> listdata) {
            this.listdata = listdata;
        }

        /**
         * One record: when (epoch ms), what for, and the credits it gave.
         */
        public static class ListDataBean {
            private long addTime;
            private String content;
            /**
             * A primitive int: a missing value reads 0, and the type allows negative numbers, so
             * any display of the amount must handle a sign.
             */
            private int integral;

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }
        }
    }
}
