/*
 * Entity holding just a nullable Long id, kept by ScheduleDao in the _id column of SCHEDULE.
 */
package com.zl.mapschoolteacher.entity;

/**
 * Entity mapped to table "SCHEDULE".
 */
public class Schedule {

    private Long id;

    public Schedule() {
    }

    public Schedule(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
