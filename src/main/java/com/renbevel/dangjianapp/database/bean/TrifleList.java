/*
 * Pairs a ResultBean with a list of TrifleListBean entries. Both are stored and returned as given,
 * and the list is null until set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class TrifleList {
    private ResultBean result;
    private List<TrifleListBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<TrifleListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<TrifleListBean> resultList) {
        this.resultList = resultList;
    }
}
