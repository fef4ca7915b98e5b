/*
 * Pairs a ResultBean with a list of PictureBean entries. Both are stored and returned as given,
 * and an unset list reads as null, not empty.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Picture {
    private ResultBean result;
    private List<PictureBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<PictureBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<PictureBean> resultList) {
        this.resultList = resultList;
    }
}
