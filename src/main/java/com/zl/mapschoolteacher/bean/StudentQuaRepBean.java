/*
 * Models a report reply: data holds the student and a tally of the maximum for each dimension. The
 * student type extends StudentAchieveBean.StudentBean, so its five int star counts come from that
 * parent, while this class adds name, school, class, text and a list of course scores. The tally
 * keeps the matching maxima as floats, so a star count can be set against its maximum without a
 * cast.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of student/report: one student's term report (the five dimensions, their maxima in "tally", the course
 * scores with their levels).
 */
public class StudentQuaRepBean extends BaseNewBean {

    /**
     * Null when the reply has no data, so check it before reading student or tally.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The report's student; the five star fields are inherited, and the fields declared here
         * are report text.
         */
        private StudentBean student;
        /**
         * Read beside student: each maximum pairs with the inherited field of the same dimension,
         * moralMax with getMoral and so on.
         */
        private TallyBean tally;

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public TallyBean getTally() {
            return tally;
        }

        public void setTally(TallyBean tally) {
            this.tally = tally;
        }

        /** The student, with the stars of the five dimensions (StudentAchieveBean's form). */
        public static class StudentBean extends StudentAchieveBean.StudentBean {
            private String studentName;
            private String headImg;
            private String achieveName;
            /**
             * Text, unlike the inherited int star counts; it is a separate value, and nothing here
             * derives it from them.
             */
            private String star;
            private String schoolName;
            private String className;
            private String text;
            /**
             * Null when the reply omits it; each entry keeps course, score and level as text.
             */
            private List<ScoresBean> scores;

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

            public String getAchieveName() {
                return achieveName;
            }

            public void setAchieveName(String achieveName) {
                this.achieveName = achieveName;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<ScoresBean> getScores() {
                return scores;
            }

            public void setScores(List<ScoresBean> scores) {
                this.scores = scores;
            }

            public static class ScoresBean {
                private String courseName;
                private String score;
                /**
                 * Kept as the reply gives it; nothing here maps a score to its level.
                 */
                private String level;

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }
            }
        }

        /**
         * One maximum for each of the five inherited star fields.
         */
        public static class TallyBean {
            /**
             * Floats, so an int star count divided by one gives a float: moral 8 over moralMax 10
             * gives 0.8, and a maximum of 0 gives Infinity or NaN instead of throwing.
             */
            private float moralMax;
            private float intelMax;
            private float physicMax;
            private float cultureMax;
            private float labourMax;

            public float getMoralMax() {
                return moralMax;
            }

            public void setMoralMax(float moralMax) {
                this.moralMax = moralMax;
            }

            public float getIntelMax() {
                return intelMax;
            }

            public void setIntelMax(float intelMax) {
                this.intelMax = intelMax;
            }

            public float getPhysicMax() {
                return physicMax;
            }

            public void setPhysicMax(float physicMax) {
                this.physicMax = physicMax;
            }

            public float getCultureMax() {
                return cultureMax;
            }

            public void setCultureMax(float cultureMax) {
                this.cultureMax = cultureMax;
            }

            public float getLabourMax() {
                return labourMax;
            }

            public void setLabourMax(float labourMax) {
                this.labourMax = labourMax;
            }
        }
    }
}
