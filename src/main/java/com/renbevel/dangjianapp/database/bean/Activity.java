/*
 * Pairs a ResultBean with a list of ActivityBean entries. The setters keep the given references as
 * they are, and both fields are null until they are assigned.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Activity {


    private ResultBean result;
    private List<ActivityBean> resultList;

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


}
