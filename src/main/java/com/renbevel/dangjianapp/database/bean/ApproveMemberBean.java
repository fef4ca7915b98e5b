package com.renbevel.dangjianapp.database.bean;

/**
 * The member who approves a leave request.
 */
public class ApproveMemberBean {

    private String realName;
    private String userRoleName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }
}
