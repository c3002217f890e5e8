/*
 * Holds one teacher-to-course assignment record: user, school, course, grade, term and class ids
 * with their display names, a class number and an int master value, all reached through plain
 * getters and setters. Instances are Serializable and Comparable. They order by classId, then by
 * courseName, with nulls first, so sorting a list of them groups it by class and puts each class's
 * courses in alphabetical order.
 */
package com.zl.mapschoolteacher.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "TEACHER_COURSE".
 */
public class TeacherCourse implements Serializable, Comparable<TeacherCourse> {

    /**
     * Fixed at 1 so serialized instances stay readable by this class; changing it makes Java
     * reject forms written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String userId;
    private String userName;
    private String schoolId;
    private String courseId;
    private String courseName;
    private String gradeId;
    private String gradeName;
    private String termId;
    private String termName;
    private String classId;
    private String className;
    private String classNumber;
    /**
     * A primitive int, so it reads 0 on an instance built by the no-arg or id-only constructor
     * until it is set.
     */
    private int master;

    public TeacherCourse() {
    }

    /**
     * Sets only id; every String field stays null and master stays 0.
     */
    public TeacherCourse(Long id) {
        this.id = id;
    }

    public TeacherCourse(Long id, String userId, String userName, String schoolId, String courseId, String courseName, String gradeId, String gradeName, String termId, String termName, String classId, String className, String classNumber, int master) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.schoolId = schoolId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.termId = termId;
        this.termName = termName;
        this.classId = classId;
        this.className = className;
        this.classNumber = classNumber;
        this.master = master;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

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

    public String getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }

    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    @Override
    public int compareTo(TeacherCourse another) {
        // Groups by classId first. A null another is treated as having null fields, so any entry
        // with a non-null classId sorts after it. Strings compare by character, not by numeric
        // value: classId "10" against "9" gives a negative result because '1' precedes '9'.
        int result = compareStrings(classId, another == null ? null : another.getClassId());
        if (result != 0) {
            return result;
        }
        // Breaks classId ties by courseName. When both match the result is 0, so a sorted set or
        // map keyed by this order keeps only one of those entries.
        return compareStrings(courseName, another == null ? null : another.getCourseName());
    }

    /**
     * Null-first comparison: (null, null) gives 0, (null, "x") gives -1, ("x", null) gives 1. Two
     * non-null values use case-sensitive String.compareTo, under which "B" sorts before "a".
     */
    private static int compareStrings(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

}
