/*
 * Lists yesterday's homework flat, with no nesting by grade or class. Each entry carries its own
 * grade, class and course ids, the class and course names, and the evaluation id.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of sys_user/homework: the homework the teacher set yesterday, one entry per class and
 * course, with the evaluation it is marked under.
 */
public class HomeWorkClassBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only gradeId has no name alongside it here; classId and courseId each come with
         * className and courseName.
         */
        private String gradeId;
        private String classId;
        private String className;
        /**
         * One class can appear in several entries, one per course, so classId alone does not pick
         * an entry; classId together with courseId does.
         */
        private String courseId;
        private String courseName;
        /**
         * Links the entry to the evaluation the homework is marked under; null until set.
         */
        private String evaluateId;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }
    }
}
