/*
 * Pairs a ResultBean with a value named resultList. Despite the name, resultList here is a single
 * int, not a list, and it reads as 0 when never set.
 */
package com.renbevel.dangjianapp.database.bean;

public class StatusBean {
    private ResultBean result;
    private int resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getResultList() {
        return resultList;
    }

    public void setResultList(int resultList) {
        this.resultList = resultList;
    }
}
