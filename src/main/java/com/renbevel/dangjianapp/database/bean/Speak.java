/*
 * Pairs a ResultBean with a list of SpeakBean entries. Both are stored and returned as given, and
 * the list is null until its setter runs.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Speak {
    private ResultBean result;
    private List<SpeakBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<SpeakBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<SpeakBean> resultList) {
        this.resultList = resultList;
    }
}
