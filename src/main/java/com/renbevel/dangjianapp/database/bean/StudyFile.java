/*
 * Pairs a ResultBean with a list of StudyFileBean entries. Both are stored and returned as given,
 * and an unset list reads as null rather than empty.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class StudyFile {
    private ResultBean result;
    private List<StudyFileBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<StudyFileBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<StudyFileBean> resultList) {
        this.resultList = resultList;
    }
}
