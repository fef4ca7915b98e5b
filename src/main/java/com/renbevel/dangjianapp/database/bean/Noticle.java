/*
 * Pairs a ResultBean with a list of NoticleBean entries. Both are stored and returned as the same
 * references, and the list is null until set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Noticle {
    private ResultBean result;
    private List<NoticleBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<NoticleBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<NoticleBean> resultList) {
        this.resultList = resultList;
    }
}
