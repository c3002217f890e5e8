/*
 * Models a school's grade and class tree. result carries the status code, and datas lists the
 * grades in reply order. Each grade nests its classes, so one class is reached as
 * datas[i].classes[j]. There are no checks or defaults, only fields with accessors.
 */
package com.zl.mapschoolteacher.javabean;

import java.util.List;

/**
 * Reply of grade/getSchClasses: a school's grades, each with its classes; result "100" is success.
 */
public class GradeInfoBean {

    /**
     * The status code is a string, so compare it as text, for example "100", not as a number.
     */
    private String result;
    private List<DatasBean> datas;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private String gradeName;
        /**
         * This may be null or empty for a grade with no classes, because nothing here substitutes
         * an empty list.
         */
        private List<ClassesBean> classes;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassesBean> classes) {
            this.classes = classes;
        }

        public static class ClassesBean {
            /**
             * Both values are strings: classId identifies the class and className is its label.
             */
            private String classId;
            private String className;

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
        }
    }
}
