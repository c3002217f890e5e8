/*
 * Serializable holder for one QUOTA_TAGS row, read and written by QuotaTagsDao, plus a selected
 * flag that lives only in memory.
 */
package com.zl.mapschoolteacher.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "QUOTA_TAGS".
 */
public class QuotaTags implements Serializable {

    /**
     * Explicit Java serialization version; keep it unchanged unless the serialized fields change
     * incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null for a new entity; after an insert with a null id, QuotaTagsDao sets it to the assigned
     * row id.
     */
    private Long id;
    private String tagName;
    private String tag;
    /**
     * Primitive ints default to 0 and are stored in NOT NULL columns; unlike the String fields
     * they are never null.
     */
    private int type;
    private String typeName;
    private int subType;
    private String subTypeName;
    /**
     * Kept as text, not a number, both here and in the POINT column.
     */
    private String point;
    private String remark;
    private String icon;
    /**
     * An int stored in LOCAL_ICON, separate from the icon string stored in ICON.
     */
    private int localIcon;
    private int pos;
    /**
     * Has no column in QuotaTagsDao, so it is never saved; it starts false in each new instance,
     * including those readEntity builds, while refreshing an existing instance leaves it as it
     * was.
     */
    private boolean selected;

    public QuotaTags() {
    }

    public QuotaTags(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow QuotaTagsDao's column order; selected is not among them and stays false.
     */
    public QuotaTags(Long id, String tagName, String tag, int type, String typeName, int subType, String subTypeName, String point, String remark, String icon, int localIcon, int pos) {
        this.id = id;
        this.tagName = tagName;
        this.tag = tag;
        this.type = type;
        this.typeName = typeName;
        this.subType = subType;
        this.subTypeName = subTypeName;
        this.point = point;
        this.remark = remark;
        this.icon = icon;
        this.localIcon = localIcon;
        this.pos = pos;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
