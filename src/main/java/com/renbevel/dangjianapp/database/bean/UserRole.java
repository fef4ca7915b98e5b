/*
 * Pairs a ResultBean with a list of UserRoleBean entries. Both are stored and returned as the same
 * references, and an unset list reads as null.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class UserRole {
    private ResultBean result;
    private List<UserRoleBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<UserRoleBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<UserRoleBean> resultList) {
        this.resultList = resultList;
    }
}
