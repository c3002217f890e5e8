/*
 * Plain holder for a department's nullable id key and title, mapped to the DEPARTMENT table.
 * Unlike ClassParents and ClassTeacher, it is neither Serializable nor Comparable, so it cannot be
 * sorted with Collections.sort without a comparator.
 */
package com.zl.mapschoolteacher.entity;

/**
 * Entity mapped to table "DEPARTMENT".
 */
public class Department {

    private Long id;
    private String title;

    public Department() {
    }

    public Department(Long id) {
        this.id = id;
    }

    public Department(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
