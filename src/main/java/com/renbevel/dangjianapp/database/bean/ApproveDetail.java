/*
 * Gathers the parts of one leave-approval detail into a single holder: a ResultBean, the member
 * who asked for leave, a meeting object, the approving member, attached files and a member list.
 * Each setter stores the reference it receives without copying it. A field that was never set
 * stays null, so callers must check each part before using it. The two lists are kept separately
 * and have no link to each other in this class.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class ApproveDetail {


    private ResultBean result;
    private LeaveMemberBean leaveMember;
    /**
     * The name resultObj carries the MeetingBean type, so this getter returns the meeting record
     * that the leave detail is attached to.
     */
    private MeetingBean resultObj;
    private ApproveMemberBean approveMember;
    private List<FileBean> resultFile;
    private List<MemberBean> memberList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public LeaveMemberBean getLeaveMember() {
        return leaveMember;
    }

    public void setLeaveMember(LeaveMemberBean leaveMember) {
        this.leaveMember = leaveMember;
    }

    public MeetingBean getResultObj() {
        return resultObj;
    }

    public void setResultObj(MeetingBean resultObj) {
        this.resultObj = resultObj;
    }

    public ApproveMemberBean getApproveMember() {
        return approveMember;
    }

    public void setApproveMember(ApproveMemberBean approveMember) {
        this.approveMember = approveMember;
    }

    public List<FileBean> getResultFile() {
        return resultFile;
    }

    public void setResultFile(List<FileBean> resultFile) {
        this.resultFile = resultFile;
    }

    public List<MemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberBean> memberList) {
        this.memberList = memberList;
    }


}
