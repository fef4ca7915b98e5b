/*
 * Pairs a ResultBean with a list of NewsChannelItem entries. Both are stored and returned as
 * given, so an unset list reads as null rather than empty.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class NewsChannel {
    private ResultBean result;
    private List<NewsChannelItem> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<NewsChannelItem> getResultList() {
        return resultList;
    }

    public void setResultList(List<NewsChannelItem> resultList) {
        this.resultList = resultList;
    }
}
