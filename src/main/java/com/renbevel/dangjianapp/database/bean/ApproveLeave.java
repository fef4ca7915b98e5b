/*
 * Pairs a ResultBean with a list of ApproveLeaveBean items. The setters keep the list reference
 * they receive, and either field is null until it is set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class ApproveLeave {

    private ResultBean result;
    private List<ApproveLeaveBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<ApproveLeaveBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ApproveLeaveBean> resultList) {
        this.resultList = resultList;
    }


}
