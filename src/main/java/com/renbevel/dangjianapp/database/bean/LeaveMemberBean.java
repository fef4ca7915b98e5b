package com.renbevel.dangjianapp.database.bean;

/**
 * The member who asked for leave, and the state of the request.
 */
public class LeaveMemberBean {

    private String memberName;
    private String userRoleName;
    private String telNo;
    private String leaveReason;   //请假理由
    private int isComfirm;   //是否确认参会
    private int status;   //3 同意  4 待审批  5 拒绝

    public String getMemberName() {
        return memberName;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public int getIsComfirm() {
        return isComfirm;
    }

    public int getStatus() {
        return status;
    }
}
