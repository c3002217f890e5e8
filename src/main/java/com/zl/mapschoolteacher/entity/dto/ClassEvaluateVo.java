/*
 * Deserialization target for the class-evaluation reply. data lists one DataBean per lesson, with
 * its course, class, period, week value and whether it has been evaluated. BaseNewBean supplies
 * the response status fields.
 */
package com.zl.mapschoolteacher.entity.dto;

import com.zl.mapschoolteacher.bean.BaseNewBean;

import java.util.List;

/**
 * Reply of sys_user/getClassEvaluaInfo: today's lessons of the teacher, each evaluated or not.
 * The older evalua/getClassEvaluaInfo.action reply lists them under "datas", each read as a
 * ClassEvaluateVo by its evaluate flag (PingjiaFragment).
 */
public class ClassEvaluateVo extends BaseNewBean {

    /**
     * Stays null until set, so check it before iterating the lessons.
     */
    private List<DataBean> data;
    /**
     * A primitive boolean, so it reads false when never set, which cannot be told apart from an
     * explicit false.
     */
    private boolean evaluate;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public static class DataBean {
        /**
         * Per-lesson flag; it is false both when the lesson is not yet evaluated and when the
         * field was never set.
         */
        private boolean evaluate;
        private String labelCode;
        private String courseName;
        private String courseId;
        /** The lesson's period of the day, 1-based. */
        private int classNo;
        private String classId;
        private String className;
        /**
         * An int, so a missing week reads 0; no range check is made here.
         */
        private int week;

        public boolean isEvaluate() {
            return evaluate;
        }

        public void setEvaluate(boolean evaluate) {
            this.evaluate = evaluate;
        }

        public String getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(String labelCode) {
            this.labelCode = labelCode;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getClassNo() {
            return classNo;
        }

        public void setClassNo(int classNo) {
            this.classNo = classNo;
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

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }
}
