/*
 * Models one page of the gifts a teacher received. data holds totalPage and listdata, the gifts on
 * this page. totalPage lets a caller stop asking for more once its page number reaches the count.
 * Both DataBean and ListDataBean are Serializable, so a whole page or a single gift can be put
 * into an Intent or a Bundle. The envelope comes from BaseNewBean.
 */
package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gift/teachergifts: one page of the gifts a teacher received and the page count.
 */
public class TributeRecordListBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The number of pages, which is 0 when the reply leaves it out. For example, totalPage 3
         * means three pages in all.
         */
        private int totalPage;
        /**
         * Holds only the rows of the current page, so the full record is the union of all the
         * pages.
         */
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
         * One received gift; readState "0" is unread. createTime is epoch milliseconds.
         */
        public static class ListDataBean implements Serializable {

            private String mId;
            private String giftName;
            /**
             * The gift's image address, kept as a string and used as given.
             */
            private String imgUrlGive;
            /**
             * The amount is a string, so parse it before doing any arithmetic with it.
             */
            private String amount;
            private String content;
            private String studentName;
            private String relateName;
            private String teacherName;
            /**
             * Kept as a string, so parse it with Long.parseLong before formatting it as a date or
             * time.
             */
            private String createTime;
            /**
             * Compare this as text with equals("0"), not with ==, because it is a String.
             */
            private String readState;

            public String getmId() {
                return mId;
            }

            public void setmId(String mId) {
                this.mId = mId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getImgUrlGive() {
                return imgUrlGive;
            }

            public void setImgUrlGive(String imgUrlGive) {
                this.imgUrlGive = imgUrlGive;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getRelateName() {
                return relateName;
            }

            public void setRelateName(String relateName) {
                this.relateName = relateName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReadState() {
                return readState;
            }

            public void setReadState(String readState) {
                this.readState = readState;
            }
        }
    }
}
