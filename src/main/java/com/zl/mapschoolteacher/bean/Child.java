package com.zl.mapschoolteacher.bean;

public class Child {
}
