/*
 * Plain organisation record, not Parcelable. id, name and groupType have setters, but parentId can
 * only be read, so its value must come from reflective filling.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * Organisation (also posted by EventBus as the one chosen at registration).
 */
public class GroupBean {

    private int id;
    /**
     * parentId stays 0 unless something sets it reflectively.
     */
    private int parentId;
    private String name;
    private int groupType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
