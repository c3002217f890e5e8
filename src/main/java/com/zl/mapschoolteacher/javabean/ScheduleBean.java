/*
 * Models a weekly timetable. data holds one DataBean per weekday, and each day holds its lessons
 * as ClassnosBean entries with a period number, a course and a class. To find a lesson, pick the
 * day by its week text, then pick the entry whose classNo matches the period.
 */
package com.zl.mapschoolteacher.javabean;

import com.zl.mapschoolteacher.bean.BaseNewBean;

import java.util.List;

/**
 * Reply of course_table/schedule: per weekday ("星期一" to "星期日") its lessons by period.
 */
public class ScheduleBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The weekday is Chinese text, so finding a day means comparing strings, not numbers.
         */
        private String week;
        /**
         * Look a period up by its classNo rather than by its position in this list.
         */
        private List<ClassnosBean> classnos;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<ClassnosBean> getClassnos() {
            return classnos;
        }

        public void setClassnos(List<ClassnosBean> classnos) {
            this.classnos = classnos;
        }

        public static class ClassnosBean {
            /** The period, from 1. */
            private int classNo;
            private String courseName;
            private String className;

            public int getClassNo() {
                return classNo;
            }

            public void setClassNo(int classNo) {
                this.classNo = classNo;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }
    }
}
