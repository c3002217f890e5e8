package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of student/queryClassStus: a class's students with the level their homework is marked
 * at (10 excellent, 20 fine, 30 qualified, 40 not done; any other value: not marked yet).
 */
public class EvaluateHomeworkBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String mid;
        private String studentName;
        private String headImg;
        private int passLevel;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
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

        public int getPassLevel() {
            return passLevel;
        }

        public void setPassLevel(int passLevel) {
            this.passLevel = passLevel;
        }
    }
}
