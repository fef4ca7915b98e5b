/*
 * One member entry that can be passed through a Parcel. ActivityBean embeds a list of these in its
 * own parcel through writeTypedList and CREATOR. Only memberName has a setter, so the other fields
 * are filled reflectively or from a Parcel.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member of a meeting or an activity.
 */
public class MemberBean implements Parcelable {

    /**
     * actId stays 0 unless it is filled reflectively or from a Parcel.
     */
    private int actId;   //所属活动id
    private String memberName;
    private int userType;   //1 党员  2 群众
    private String logo;

    public MemberBean() {
    }

    public int getActId() {
        return actId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getUserType() {
        return userType;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is actId, memberName, userType, logo. Changing it breaks both this constructor
        // and ActivityBean's embedded member list.
        dest.writeInt(this.actId);
        dest.writeString(this.memberName);
        dest.writeInt(this.userType);
        dest.writeString(this.logo);
    }

    /**
     * The reads follow writeToParcel exactly.
     */
    protected MemberBean(Parcel in) {
        this.actId = in.readInt();
        this.memberName = in.readString();
        this.userType = in.readInt();
        this.logo = in.readString();
    }

    public static final Parcelable.Creator<MemberBean> CREATOR = new Parcelable.Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };
}
