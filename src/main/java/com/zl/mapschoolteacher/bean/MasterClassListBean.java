/*
 * Carries a list of class id and name pairs under data, with both values kept as text; nothing
 * here filters or orders the classes.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of sys_user/getMasterClass: the classes whose timetable the teacher may view.
 */
public class MasterClassListBean extends BaseNewBean {

    /**
     * Null, not an empty list, when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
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
