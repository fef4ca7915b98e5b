/*
 * Pairs a ResultBean with a list of PicVideoBean entries. Both are stored and returned as given,
 * with no copying, and the list is null until set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class PicVideoList {
    private ResultBean result;
    private List<PicVideoBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<PicVideoBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<PicVideoBean> resultList) {
        this.resultList = resultList;
    }
}
