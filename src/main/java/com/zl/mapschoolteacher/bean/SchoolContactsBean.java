/*
 * Holds a list of titled groups, each pairing a title string with its own list of DepartmentUser
 * entries, all through plain accessors.
 */
package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.entity.DepartmentUser;

import java.util.List;

public class SchoolContactsBean extends BaseNewBean {
    private List<DataItemBean> data;

    public List<DataItemBean> getData() {
        return data;
    }

    public void setData(List<DataItemBean> data) {
        this.data = data;
    }

    /**
     * One titled group; array stays null until setArray is called, so callers must handle null as
     * well as an empty list.
     */
    public static class DataItemBean {

        private String title;
        private  List<DepartmentUser> array;

        public List<DepartmentUser> getArray() {
            return array;
        }

        public void setArray(List<DepartmentUser> array) {
            this.array = array;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
