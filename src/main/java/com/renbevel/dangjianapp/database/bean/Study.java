/*
 * Pairs a ResultBean with a list of StudyBean entries. Both are stored and returned as the same
 * references, and the list is null until set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Study {
    private ResultBean result;
    private List<StudyBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<StudyBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<StudyBean> resultList) {
        this.resultList = resultList;
    }
}
