/*
 * Models the school's grade and class tree in two levels: data lists the grades, and each grade
 * lists its ClassBean entries, each with an id and a short name. Nothing here links a ClassBean
 * back to its grade, so code that needs both must keep the parent DataBean at hand.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of grade_class/byschool: the school's grades, each with its classes.
 */
public class GradeClassBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String gradeId;
        private String gradeName;
        /**
         * Null until set, so iterate only after a null check.
         */
        private List<ClassBean> classes;
        /** Chosen in a grade list; not part of the reply. */
        private boolean select;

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

        public List<ClassBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassBean> classes) {
            this.classes = classes;
        }

        /**
         * Starts false for every grade built from the reply. Setting one grade's flag leaves every
         * other grade unchanged, so a single-choice list must clear the previous grade itself.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class ClassBean {
            /**
             * The full label of a class is not stored here. A caller joins gradeName from the
             * parent with simpleName, for example a grade name followed by "1班".
             */
            private String classId;
            /** The class's name within its grade, e.g. "1班". */
            private String simpleName;

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getSimpleName() {
                return simpleName;
            }

            public void setSimpleName(String simpleName) {
                this.simpleName = simpleName;
            }
        }
    }
}
