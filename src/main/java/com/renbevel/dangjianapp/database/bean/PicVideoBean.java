/*
 * Read-only picture or video record with four strings and one int. The strings are written first
 * and videoType last, and the Parcel constructor must read them in the same order. No setters
 * exist, so values come from reflective filling or a Parcel.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture or video of an album or a video channel.
 */
public class PicVideoBean implements Parcelable {

    private String title;
    private String thumbNail;
    private String videoPath;
    /**
     * duration is kept as a String and is not parsed anywhere here.
     */
    private String duration;
    /**
     * Only 1 is documented. Any other value, including the default 0, is passed on unchanged.
     */
    private int videoType;   //1 本地播放

    public PicVideoBean() {
    }

    public String getTitle() {
        return title;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getDuration() {
        return duration;
    }

    public int getVideoType() {
        return videoType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.thumbNail);
        dest.writeString(this.videoPath);
        dest.writeString(this.duration);
        dest.writeInt(this.videoType);
    }

    /**
     * The reads follow writeToParcel exactly, so a change on one side must be matched on the
     * other.
     */
    protected PicVideoBean(Parcel in) {
        this.title = in.readString();
        this.thumbNail = in.readString();
        this.videoPath = in.readString();
        this.duration = in.readString();
        this.videoType = in.readInt();
    }

    /**
     * Android uses this field by name when it unparcels PicVideoBean.
     */
    public static final Parcelable.Creator<PicVideoBean> CREATOR = new Parcelable.Creator<PicVideoBean>() {
        @Override
        public PicVideoBean createFromParcel(Parcel source) {
            return new PicVideoBean(source);
        }

        @Override
        public PicVideoBean[] newArray(int size) {
            return new PicVideoBean[size];
        }
    };
}
