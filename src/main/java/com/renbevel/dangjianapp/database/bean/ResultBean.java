/*
 * Status pair that can be passed through a Parcel and read through getters only. writeToParcel
 * writes the code and then the message, and the Parcel constructor reads them back in that order.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status part of every server reply: resultCode 0 means success, resultMsg says why not.
 */
public class ResultBean implements Parcelable {

    /**
     * If nothing sets this field it stays 0, which the class comment treats as success.
     */
    private int resultCode;
    private String resultMsg;

    public ResultBean() {
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes first, then the string. The Parcel constructor relies on this order.
        dest.writeInt(this.resultCode);
        dest.writeString(this.resultMsg);
    }

    protected ResultBean(Parcel in) {
        this.resultCode = in.readInt();
        this.resultMsg = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances.
     */
    public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
        @Override
        public ResultBean createFromParcel(Parcel source) {
            return new ResultBean(source);
        }

        @Override
        public ResultBean[] newArray(int size) {
            return new ResultBean[size];
        }
    };
}
