/*
 * Pairs a ResultBean with a list of UpdateBean entries, held as resultObj rather than resultList.
 * The list is stored and returned as given and is null until set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Update {
    private ResultBean result;
    private List<UpdateBean> resultObj;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<UpdateBean> getResultObj() {
        return resultObj;
    }

    public void setResultObj(List<UpdateBean> resultObj) {
        this.resultObj = resultObj;
    }
}
