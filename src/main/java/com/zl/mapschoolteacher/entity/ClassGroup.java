/*
 * Holds one row of the CLASS_GROUP table: a nullable id key, a chat group id, a group name and an
 * access id. ClassGroupDao reads and writes it, and it can also be built from a Hyphenate EMGroup.
 */
package com.zl.mapschoolteacher.entity;

import com.hyphenate.chat.EMGroup;

/**
 * Entity mapped to table "CLASS_GROUP".
 */
public class ClassGroup {

    /**
     * A null id means the row is not yet stored. ClassGroupDao fills it from the rowid after
     * insert.
     */
    private Long id;
    private String groupId;
    private String groupName;
    private String accessId;

    public ClassGroup() {
    }

    public ClassGroup(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that ClassGroupDao.readEntity reads.
     */
    public ClassGroup(Long id, String groupId, String groupName, String accessId) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.accessId = accessId;
    }

    /**
     * Only the group id and name are copied. id and accessId stay null, so an insert gets a new
     * autoincrement key and ACCESS_ID is NULL.
     */
    public ClassGroup(EMGroup group) {
        this.groupId = group.getGroupId();
        this.groupName = group.getGroupName();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

}
