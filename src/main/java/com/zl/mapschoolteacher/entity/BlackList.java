/*
 * Holds one row of the BLACK_LIST table: a nullable id key and a username, read and written by
 * BlackListDao.
 */
package com.zl.mapschoolteacher.entity;

/**
 * Entity mapped to table "BLACK_LIST".
 */
public class BlackList {

    /**
     * A null id means the row is not yet stored. BlackListDao sets it from the rowid after insert.
     */
    private Long id;
    private String username;

    public BlackList() {
    }

    public BlackList(Long id) {
        this.id = id;
    }

    public BlackList(Long id, String username) {
        this.id = id;
        this.username = username;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
