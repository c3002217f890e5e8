package com.zl.mapschoolteacher.bean;

import java.io.Serializable;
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

    public static class TasBean implements Serializable {
        private String sid;
        private String userName;
        private String avatar;
        private String achiName;
        private int integral;
        private int moral;
        private int intel;
        private int physic;
        private int culture;
        private int labour;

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

        public int getMoral() {
            return moral;
        }

        public void setMoral(int moral) {
            this.moral = moral;
        }

        public int getIntel() {
            return intel;
        }

        public void setIntel(int intel) {
            this.intel = intel;
        }

        public int getPhysic() {
            return physic;
        }

        public void setPhysic(int physic) {
            this.physic = physic;
        }

        public int getCulture() {
            return culture;
        }

        public void setCulture(int culture) {
            this.culture = culture;
        }

        public int getLabour() {
            return labour;
        }

        public void setLabour(int labour) {
            this.labour = labour;
        }
    }
}
