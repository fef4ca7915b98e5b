package com.renbevel.dangjianapp.database.bean;

/**
 * Role a member can take in an organisation.
 */
public class UserRoleBean {

    private int id;
    private String name;
    /** 1：机构标签；2：普通标签 */
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
