/*
 * Carries one class's contacts as two separate lists, parents and teachers, under a single data
 * object.
 */
package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.entity.ClassTeacher;

import java.util.List;

/**
 * Reply of account/class_contacts: the parents and teachers of one class.
 */
public class ClassContactsBean extends BaseNewBean {

    /**
     * Null until set; both lists are reached only through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept apart from teachers, and nothing here merges the two. Either list stays null when
         * the reply leaves it out.
         */
        private List<ClassParents> parents;
        private List<ClassTeacher> teachers;

        public List<ClassParents> getParents() {
            return parents;
        }

        public void setParents(List<ClassParents> parents) {
            this.parents = parents;
        }

        public List<ClassTeacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<ClassTeacher> teachers) {
            this.teachers = teachers;
        }
    }
}
