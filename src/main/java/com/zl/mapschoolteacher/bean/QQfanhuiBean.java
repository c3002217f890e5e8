package com.zl.mapschoolteacher.bean;

public class QQfanhuiBean {
}
