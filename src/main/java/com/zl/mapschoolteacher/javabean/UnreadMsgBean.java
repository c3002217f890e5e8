package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

import java.util.List;

/**
 * Reply of sys_user/readstudent: the students of one class a message went to, each with whether
 * the message was read.
 */
public class UnreadMsgBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String studentName;
        private String headImg;
        private boolean readMsg;
        /** 1 when a parent has bound the student */
        private int bind;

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

        public boolean isReadMsg() {
            return readMsg;
        }

        public void setReadMsg(boolean readMsg) {
            this.readMsg = readMsg;
        }

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }
    }
}
