package com.zl.mapschoolteacher.bean;

import java.io.Serializable;

/**
 * Reply of evalua/getStudAchieve: one student's stars in the five dimensions.
 */
public class StudentAchieveBean {

    private StudentBean student;

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /** The stars of the five dimensions; the ranking and report students extend it, and a ranked student travels as an extra. */
    public static class StudentBean implements Serializable {
        private int moral;
        private int intel;
        private int physic;
        private int culture;
        private int labour;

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
