/*
 * Pairs a ResultBean with a list of MeetingBean entries. The setters assign references directly,
 * and both fields stay null until they are set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class MeetOpen {

    private ResultBean result;
    private List<MeetingBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<MeetingBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<MeetingBean> resultList) {
        this.resultList = resultList;
    }


}
