/*
 * Holds a ResultBean together with a list of LaunchVotesBean items. Each setter keeps the
 * reference it receives, and both fields start out as null.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class LaunchVotes {

    private ResultBean result;
    private List<LaunchVotesBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<LaunchVotesBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<LaunchVotesBean> resultList) {
        this.resultList = resultList;
    }


}
