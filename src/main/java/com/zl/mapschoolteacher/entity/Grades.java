/*
 * Entity with only a nullable Long id, stored by GradesDao in the GRADES table's _id column.
 */
package com.zl.mapschoolteacher.entity;

/**
 * Entity mapped to table "GRADES".
 */
public class Grades {

    private Long id;

    public Grades() {
    }

    public Grades(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
