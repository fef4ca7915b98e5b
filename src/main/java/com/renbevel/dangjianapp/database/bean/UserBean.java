/*
 * Read-only holder for one user's profile: nothing in this class assigns the fields, so their
 * values are set from outside it, and callers read them through the getters only. Unset int fields
 * such as id, groupId, userType, lockStatus and initializateState read as 0, and unset String
 * fields read as null.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * The logged-in user as the server returns it.
 */
public class UserBean {

    private int id;
    private String telNo;   //手机号
    private String realName;
    private String identificatialNumber;   //身份证号
    private int groupId;
    private String groupName;
    private int userType;
    private String userRoleName;
    private int lockStatus;
    private int initializateState;
    private String logo;   //头像

    public int getId() {
        return id;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentificatialNumber() {
        return identificatialNumber;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public int getInitializateState() {
        return initializateState;
    }

    public String getLogo() {
        return logo;
    }
}
