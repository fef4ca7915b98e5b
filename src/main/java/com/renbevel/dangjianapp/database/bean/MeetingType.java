/*
 * Pairs a ResultBean with a list of MeetTypeBean entries through plain getters and setters; unlike
 * the two beans beside it, it is not Parcelable and does no parcel work.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

/**
 * 会议类型
 */

public class MeetingType {
    private ResultBean result;
    private List<MeetTypeBean> resultList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<MeetTypeBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<MeetTypeBean> resultList) {
        this.resultList = resultList;
    }
}
