/*
 * Nests marks three levels deep: marks holds one MarksBean per student, and each MarksBean.array
 * holds one ArrayBean per exam by position. Each ArrayBean.array then holds one ArrayBean1 per
 * subject. Every level is Serializable, so the whole tree can be passed as one extra. For example,
 * marks.get(0).getArray().get(1).getArray().get(2) is the first student's third subject in the
 * second exam.
 */
package com.zl.mapschoolteacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A test's marks: per student, per exam (array index) the marks by subject (cname).
 */
public class TestScoreBean implements Serializable {
    private List<MarksBean> marks;

    public List<MarksBean> getMarks() {
        return marks;
    }

    public void setMarks(List<MarksBean> marks) {
        this.marks = marks;
    }

    public static class MarksBean implements Serializable {
        private String userName;
        private String avatar;
        /**
         * The position in this list is the exam, so the lists of all students must use the same
         * exam order to line up in one column.
         */
        private List<ArrayBean> array;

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

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        public static class ArrayBean implements Serializable {
            /**
             * One entry per subject; match entries by cname, not by position, if the subject order
             * can differ between exams.
             */
            private List<ArrayBean1> array;

            public List<ArrayBean1> getArray() {
                return array;
            }

            public void setArray(List<ArrayBean1> array) {
                this.array = array;
            }

            /** trend: 1 up, -1 down, else unchanged. */
            public static class ArrayBean1 implements Serializable {
                private String cname;
                /**
                 * Primitive int, so a missing point reads as 0.
                 */
                private int point;
                /**
                 * Primitive double, unlike StudentsScoreBean's Double, so a missing score reads as
                 * 0.0 and cannot be told apart from a real zero.
                 */
                private double score;
                private int trend;

                public String getCname() {
                    return cname;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public int getPoint() {
                    return point;
                }

                public void setPoint(int point) {
                    this.point = point;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public int getTrend() {
                    return trend;
                }

                public void setTrend(int trend) {
                    this.trend = trend;
                }
            }
        }
    }
}
