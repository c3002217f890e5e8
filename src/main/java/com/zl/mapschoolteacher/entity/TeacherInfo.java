/*
 * Holds only the Long id of a TEACHER_INFO row; TeacherInfoDao treats a null id as not yet
 * inserted.
 */
package com.zl.mapschoolteacher.entity;

/**
 * Entity mapped to table "TEACHER_INFO".
 */
public class TeacherInfo {

    private Long id;

    public TeacherInfo() {
    }

    public TeacherInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
