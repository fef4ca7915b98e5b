/*
 * Describes one vote item tied to a meeting, including its name, abstracts, status, timestamps, an
 * offline result string and an isLaunch flag. It implements Parcelable so an instance can be
 * flattened into an Android Parcel and rebuilt later. writeToParcel and the protected Parcel
 * constructor process the fields in one shared order, and CREATOR connects the platform to that
 * constructor. It has no all-fields constructor, so callers build it empty and then call the
 * setters.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchVotesBean implements Parcelable {

    private int id;
    private int meetingId;
    private String name;
    private String abstracts;
    private int status;
    private String updateTime;
    private String createTime;
    private String launchTime;
    private String offlineResult;
    /**
     * isLaunch is an int, not a boolean, so it is written and read with writeInt and readInt like
     * the other int fields.
     */
    private int isLaunch;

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

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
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

    public String getOfflineResult() {
        return offlineResult;
    }

    public void setOfflineResult(String offlineResult) {
        this.offlineResult = offlineResult;
    }

    public int getIsLaunch() {
        return isLaunch;
    }

    public void setIsLaunch(int isLaunch) {
        this.isLaunch = isLaunch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in declaration order, and the Parcel constructor reads them back
        // in that same order. Reordering either side alone would misalign every field that
        // follows. writeString also accepts null, so unset strings survive the round trip as null.
        dest.writeInt(this.id);
        dest.writeInt(this.meetingId);
        dest.writeString(this.name);
        dest.writeString(this.abstracts);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.launchTime);
        dest.writeString(this.offlineResult);
        dest.writeInt(this.isLaunch);
    }

    /**
     * With no arguments given, the int fields start at 0 and the strings at null until the setters
     * fill them in.
     */
    public LaunchVotesBean() {
    }

    protected LaunchVotesBean(Parcel in) {
        // Each read here must line up with the matching write in writeToParcel. The first two ints
        // are id and then meetingId, followed by the strings in the order they were written.
        this.id = in.readInt();
        this.meetingId = in.readInt();
        this.name = in.readString();
        this.abstracts = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.launchTime = in.readString();
        this.offlineResult = in.readString();
        this.isLaunch = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name in order to rebuild beans and arrays
     * from a Parcel. Renaming or removing it would stop instances from being unparceled.
     */
    public static final Parcelable.Creator<LaunchVotesBean> CREATOR = new Parcelable.Creator<LaunchVotesBean>() {
        @Override
        public LaunchVotesBean createFromParcel(Parcel source) {
            return new LaunchVotesBean(source);
        }

        @Override
        public LaunchVotesBean[] newArray(int size) {
            return new LaunchVotesBean[size];
        }
    };
}
