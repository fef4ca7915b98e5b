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

    public String getUserRoleName() {
        return userRoleName;
    }
}
