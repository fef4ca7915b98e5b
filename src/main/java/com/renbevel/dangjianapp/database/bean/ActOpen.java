/*
 * Pairs a ResultBean with a list of ActOpenBean entries. The setters store the given references
 * directly, and both fields stay null until they are set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class ActOpen {

    private ResultBean result;
    private List<ActOpenBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<ActOpenBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ActOpenBean> resultList) {
        this.resultList = resultList;
    }


}
