/*
 * Holds per-student competition and arts results: marks has one row per student, and each row's
 * array has one entry per competition or subject. Java serialization needs every class in the
 * object graph to be Serializable, which is why both nested classes implement it too. A nested
 * class without it would make serializing throw NotSerializableException. Like DeyuBean, it does
 * not extend BaseNewBean, so there is no status or msg.
 */
package com.zl.mapschoolteacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of mark/query for the competitions and the arts scores (types 3100, 4300, 4200): "marks"
 * holds one row a student, its array one entry a competition or subject (cname) with its stars
 * (point) and score.
 */
public class EntertainmentBean implements Serializable {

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
         * Entries for this student in the order the reply gives them; null until set.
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
            private String cname;
            /**
             * Point holds the stars and score holds the mark. Both are ints that read 0 when
             * absent, so a missing score cannot be told from a real zero.
             */
            private int point;
            private int score;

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

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
