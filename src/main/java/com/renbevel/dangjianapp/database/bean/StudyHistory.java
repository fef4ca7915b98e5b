/*
 * Pairs a ResultBean with a list of StudyHistoryBean entries. Both are stored and returned as
 * given, with no copying, and the list is null until its setter runs.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class StudyHistory {
    private ResultBean result;
    private List<StudyHistoryBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<StudyHistoryBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<StudyHistoryBean> resultList) {
        this.resultList = resultList;
    }
}
