package com.renbevel.dangjianapp.database.bean;

import java.util.List;

/**
 * Member list reply of a meeting or an activity.
 */
public class Member {

    private ResultBean result;
    private List<MemberBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public List<MemberBean> getResultList() {
        return resultList;
    }
}
