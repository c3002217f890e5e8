/*
 * Models the school list reply: a string result code and datas, with one DatasBean per school. It
 * has no BaseNewBean envelope.
 */
package com.zl.mapschoolteacher.javabean;

import java.util.List;

/**
 * Reply of access/getSchoolList: every school (id and name); result "100" is success.
 */
public class SchoolListBean {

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
        /**
         * accessId identifies the school and accessName is the text shown for it. Both are
         * strings, so a missing key leaves them null.
         */
        private String accessId;
        private String accessName;

        public String getAccessId() {
            return accessId;
        }

        public void setAccessId(String accessId) {
            this.accessId = accessId;
        }

        public String getAccessName() {
            return accessName;
        }

        public void setAccessName(String accessName) {
            this.accessName = accessName;
        }
    }
}
