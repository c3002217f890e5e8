package com.zl.mapschoolteacher.bean;

public class StudentsBean {
}
