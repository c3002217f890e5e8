package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of evalua/getClassTally: the students of a class ranked by one dimension (tas), each with the stars of every dimension.
 */
public class StudentSortBean {

    private List<TasBean> tas;

    public List<TasBean> getTas() {
        return tas;
    }

    public void setTas(List<TasBean> tas) {
        this.tas = tas;
    }

    /** A ranked student, with the stars of the five dimensions (StudentAchieveBean's form). */
    public static class TasBean extends StudentAchieveBean.StudentBean {
        private String sid;
        private String userName;
        private String avatar;
        private String achiName;
        private int integral;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAchiName() {
            return achiName;
        }

        public void setAchiName(String achiName) {
            this.achiName = achiName;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }
    }
}
