/*
 * Models the teacher's teaching assignments. result holds the status code, and datas wraps the
 * list of rows. Each row ties one class to the courses taught there and to whether the teacher is
 * its head teacher. Rows are Serializable, so a single row can be put into an Intent and handed to
 * another screen. Read a row as datas.data[i].
 */
package com.zl.mapschoolteacher.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of account/getTeachInfo: the teacher's teaching rows (class, courses, head teacher or
 * not); result "100" is success.
 */
public class TeachInfoBean {

    private String result;
    /**
     * This is an object that wraps the list, not the list itself, so the rows sit one level deeper
     * than in the other list replies here.
     */
    private DatasBean datas;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One teaching row; courseId and courseName hold comma-separated lists. Passed to the edit
         * screen as the "data" extra.
         */
        public static class DataBean implements Serializable {
            private String gradeName;
            private String className;
            private String classId;
            /**
             * Split on commas to get the single ids; for example, "3,7" gives the ids 3 and 7.
             */
            private String courseId;
            /**
             * Holds the names as comma-separated text in the same way as courseId, so one row can
             * stand for several courses.
             */
            private String courseName;
            /**
             * The flag is a string, not a boolean, so test it by comparing text.
             */
            private String master;

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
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

            public String getMaster() {
                return master;
            }

            public void setMaster(String master) {
                this.master = master;
            }
        }
    }
}
