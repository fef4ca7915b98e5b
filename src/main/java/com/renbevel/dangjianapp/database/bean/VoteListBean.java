/*
 * Holds one vote item: its identity and meeting link, its launch state and times, and six tallies
 * split into online and offline agree, disagree and abstention counts. It passes between Android
 * components as a Parcelable. writeToParcel emits the 14 fields in declaration order as 10 ints
 * and 4 strings. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Getters and setters store values unchanged with no checks.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteListBean implements Parcelable {
    private int id;
    private int meetingId;
    private String name;
    private int status;
    private String updateTime;
    private String createTime;
    private String launchTime;
    private int isLaunch;
    /**
     * Online and offline counts are kept apart, and no total is computed here. A caller wanting
     * the full agree count adds the two, e.g. onlineAgree 3 plus offlineAgree 2 gives 5. Negative
     * values are not rejected.
     */
    private int onlineAgree;
    private int offlineAgree;
    private int onlineDisagree;
    private int offlineDisagree;
    private int onlineAbstention;
    private int offlineAbstention;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public int getIsLaunch() {
        return isLaunch;
    }

    public void setIsLaunch(int isLaunch) {
        this.isLaunch = isLaunch;
    }

    public int getOnlineAgree() {
        return onlineAgree;
    }

    public void setOnlineAgree(int onlineAgree) {
        this.onlineAgree = onlineAgree;
    }

    public int getOfflineAgree() {
        return offlineAgree;
    }

    public void setOfflineAgree(int offlineAgree) {
        this.offlineAgree = offlineAgree;
    }

    public int getOnlineDisagree() {
        return onlineDisagree;
    }

    public void setOnlineDisagree(int onlineDisagree) {
        this.onlineDisagree = onlineDisagree;
    }

    public int getOfflineDisagree() {
        return offlineDisagree;
    }

    public void setOfflineDisagree(int offlineDisagree) {
        this.offlineDisagree = offlineDisagree;
    }

    public int getOnlineAbstention() {
        return onlineAbstention;
    }

    public void setOnlineAbstention(int onlineAbstention) {
        this.onlineAbstention = onlineAbstention;
    }

    public int getOfflineAbstention() {
        return offlineAbstention;
    }

    public void setOfflineAbstention(int offlineAbstention) {
        this.offlineAbstention = offlineAbstention;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly. The Parcel keeps no field names, so
        // reordering either side assigns values to the wrong fields.
        dest.writeInt(this.id);
        dest.writeInt(this.meetingId);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.launchTime);
        dest.writeInt(this.isLaunch);
        dest.writeInt(this.onlineAgree);
        dest.writeInt(this.offlineAgree);
        dest.writeInt(this.onlineDisagree);
        dest.writeInt(this.offlineDisagree);
        dest.writeInt(this.onlineAbstention);
        dest.writeInt(this.offlineAbstention);
    }

    /**
     * Leaves every count at 0 and every string null until the setters run.
     */
    public VoteListBean() {
    }

    /**
     * Consumes exactly the 14 values that writeToParcel produced, in the same order.
     */
    protected VoteListBean(Parcel in) {
        this.id = in.readInt();
        this.meetingId = in.readInt();
        this.name = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.launchTime = in.readString();
        this.isLaunch = in.readInt();
        this.onlineAgree = in.readInt();
        this.offlineAgree = in.readInt();
        this.onlineDisagree = in.readInt();
        this.offlineDisagree = in.readInt();
        this.onlineAbstention = in.readInt();
        this.offlineAbstention = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling a VoteListBean, so it must
     * stay public, static and final under that name.
     */
    public static final Creator<VoteListBean> CREATOR = new Creator<VoteListBean>() {
        @Override
        public VoteListBean createFromParcel(Parcel source) {
            return new VoteListBean(source);
        }

        @Override
        public VoteListBean[] newArray(int size) {
            // Returns an array of the requested size with all slots null.
            return new VoteListBean[size];
        }
    };
}
