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

    public void setId(int id) {
        this.id = id;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentificatialNumber() {
        return identificatialNumber;
    }

    public void setIdentificatialNumber(String identificatialNumber) {
        this.identificatialNumber = identificatialNumber;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getInitializateState() {
        return initializateState;
    }

    public void setInitializateState(int initializateState) {
        this.initializateState = initializateState;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
