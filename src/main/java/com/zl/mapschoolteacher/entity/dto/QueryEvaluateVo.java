/*
 * Holds one row of the evaluation query reply: a student's name and avatar, plus a star total and
 * a count for one tag. It has only plain fields with getters and setters.
 */
package com.zl.mapschoolteacher.entity.dto;

/**
 * 评价查询的一行：一个学生在某个标签下的总星值和次数（evalua/evalueQuery 的 datas）
 */
public class QueryEvaluateVo {

    private String userName;
    private String avatar;
    /**
     * sum and count are ints, so a key missing from the reply leaves them at 0 rather than null.
     */
    private int sum;
    private int count;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
