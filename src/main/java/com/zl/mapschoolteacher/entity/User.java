/*
 * Plain data holder for one USER row. It keeps a Long row id plus login, profile and session
 * fields such as account, mobile, school and access ids, image paths, an Integer sex code, a token
 * and a Date timestamp. It has no logic. UserDao reads and writes every field and builds instances
 * through the all-fields constructor when loading rows.
 */
package com.zl.mapschoolteacher.entity;

/**
 * Entity mapped to table "USER".
 */
public class User {

    /**
     * Null until the row is inserted. UserDao then sets it to the SQLite row id; while it is null,
     * UserDao.hasKey reports false.
     */
    private Long id;
    private String mId;
    private String uid;
    private String userName;
    private String account;
    private String password;
    private String mobile;
    private String schoolId;
    private String accessId;
    private String headImg;
    private String avatar;
    private String hxAccount;
    /**
     * Boxed, so a NULL SEX column loads as null rather than 0.
     */
    private Integer sex;
    private String token;
    /**
     * UserDao saves it as getTime(), milliseconds since the epoch, in an INTEGER column. A Date
     * 1.5 seconds after the epoch is stored as 1500 and loads back as the same instant.
     */
    private java.util.Date timestamp;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches USER columns 0 to 14, which UserDao.readEntity relies on when it
     * passes cursor values by position. Reordering parameters here without changing that call
     * would silently swap same-typed fields such as account and password.
     */
    public User(Long id, String mId, String uid, String userName, String account, String password, String mobile, String schoolId, String accessId, String headImg, String avatar, String hxAccount, Integer sex, String token, java.util.Date timestamp) {
        this.id = id;
        this.mId = mId;
        this.uid = uid;
        this.userName = userName;
        this.account = account;
        this.password = password;
        this.mobile = mobile;
        this.schoolId = schoolId;
        this.accessId = accessId;
        this.headImg = headImg;
        this.avatar = avatar;
        this.hxAccount = hxAccount;
        this.sex = sex;
        this.token = token;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

}
