/*
 * Pairs a ResultBean with a list of GroupBean entries. The setters store references without
 * copying, and unset fields stay null.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Group {

    private ResultBean result;
    private List<GroupBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<GroupBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<GroupBean> resultList) {
        this.resultList = resultList;
    }


}
