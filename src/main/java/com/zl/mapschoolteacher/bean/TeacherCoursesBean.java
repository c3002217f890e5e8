/*
 * Wraps the teacher's class list: each DataBean is one class, with its grade, term and master flag
 * and a nested list of CourseBean. The whole row is Serializable, so one row, course list
 * included, can be handed to another screen.
 */
package com.zl.mapschoolteacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of sys_user/getTeacherCourses: one row per class the teacher teaches, with its courses.
 */
public class TeacherCoursesBean extends BaseNewBean {

    /**
     * Null when the reply has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** Serializable: the edit screen gets the row as the "data" extra. */
    public static class DataBean implements Serializable {
        /**
         * Each id field (classId, gradeId, termId) comes with a matching name field; the ids are
         * what identify the class, grade and term, and the names are for display.
         */
        private String classId;
        private String className;
        private String gradeId;
        private String gradeName;
        private String termId;
        private String termName;
        /**
         * Primitive boolean read through isMaster(); a missing value reads as false.
         */
        private boolean master;
        /**
         * Serialized together with its row, so every element must be serializable too; an
         * ArrayList of CourseBean meets that.
         */
        private List<CourseBean> course;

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

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        /**
         * Serializable because writing a DataBean writes each CourseBean in course; an element
         * that could not be serialized would make passing the row fail with
         * NotSerializableException.
         */
        public static class CourseBean implements Serializable {
            private String courseId;
            private String courseName;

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
        }
    }
}
