/*
 * Pairs a ResultBean with a list of ChannelBean entries. The setters assign the given references
 * directly, and both fields are null until they are set.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class Channel {

    private ResultBean result;
    private List<ChannelBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<ChannelBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ChannelBean> resultList) {
        this.resultList = resultList;
    }


}
