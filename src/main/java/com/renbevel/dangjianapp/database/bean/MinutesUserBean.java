/*
 * Holds one name from meeting minutes and passes it through a Parcel. No setter exists, so the
 * name comes only from reflective filling or from the Parcel constructor.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Member named in meeting minutes.
 */
public class MinutesUserBean implements Parcelable {

    private String memberName;

    public MinutesUserBean() {
    }

    public String getMemberName() {
        return memberName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written. A null name is written as null and read back as null.
        dest.writeString(this.memberName);
    }

    /**
     * The single read matches the single write in writeToParcel.
     */
    protected MinutesUserBean(Parcel in) {
        this.memberName = in.readString();
    }

    /**
     * Android uses this field by name to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<MinutesUserBean> CREATOR = new Parcelable.Creator<MinutesUserBean>() {
        @Override
        public MinutesUserBean createFromParcel(Parcel source) {
            return new MinutesUserBean(source);
        }

        @Override
        public MinutesUserBean[] newArray(int size) {
            return new MinutesUserBean[size];
        }
    };
}
