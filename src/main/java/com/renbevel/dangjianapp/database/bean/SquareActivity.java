/*
 * Pairs a ResultBean with two independent lists, one of ActivityBean entries and one of MemberBean
 * entries. Nothing ties the lengths or order of the two lists together, and either may be null if
 * never set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class SquareActivity {
    private ResultBean result;
    private List<ActivityBean> resultList;
    private List<MemberBean> memberList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<ActivityBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ActivityBean> resultList) {
        this.resultList = resultList;
    }

    public List<MemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberBean> memberList) {
        this.memberList = memberList;
    }
}
