/*
 * Holds a response's result code as a string, together with one student record such as the number,
 * class name and map value sample shown.
 */
package com.zl.mapschoolteacher.javabean;

public class StudentInfoBean {

    /**
     * result : 100
     * student : {"studentNumber":"20160201","className":"初中电子1班","mapValue":2}
     */

    private String result;
    private StudentsBean student;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public StudentsBean getStudent() {
        return student;
    }

    public void setStudent(StudentsBean student) {
        this.student = student;
    }
}
