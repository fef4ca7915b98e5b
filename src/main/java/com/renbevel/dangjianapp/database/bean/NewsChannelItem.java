/*
 * Read-only article record that can be passed through a Parcel. All nine fields have getters only,
 * so they are filled reflectively or by the Parcel constructor. writeToParcel writes eight strings
 * and then isTop, and the Parcel constructor must read back in that exact order.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Article of a channel (also a banner entry).
 */
public class NewsChannelItem implements Parcelable {

    private String title;
    /**
     * Holds the abstract text. It is a String like the other display fields and may be null.
     */
    private String abstr;
    private String logo;
    private String thumbnail;
    private String contentPath;
    private String source;
    private String createTime;
    private String sharePath;
    /**
     * isTop is an int, not a boolean. It is parcelled with writeInt, and its meaning is left to
     * callers.
     */
    private int isTop;

    public NewsChannelItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getAbstr() {
        return abstr;
    }

    public String getLogo() {
        return logo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSharePath() {
        return sharePath;
    }

    public int getIsTop() {
        return isTop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.abstr);
        dest.writeString(this.logo);
        dest.writeString(this.thumbnail);
        dest.writeString(this.contentPath);
        dest.writeString(this.source);
        dest.writeString(this.createTime);
        dest.writeString(this.sharePath);
        dest.writeInt(this.isTop);
    }

    /**
     * The reads mirror writeToParcel one for one.
     */
    protected NewsChannelItem(Parcel in) {
        this.title = in.readString();
        this.abstr = in.readString();
        this.logo = in.readString();
        this.thumbnail = in.readString();
        this.contentPath = in.readString();
        this.source = in.readString();
        this.createTime = in.readString();
        this.sharePath = in.readString();
        this.isTop = in.readInt();
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances.
     */
    public static final Parcelable.Creator<NewsChannelItem> CREATOR = new Parcelable.Creator<NewsChannelItem>() {
        @Override
        public NewsChannelItem createFromParcel(Parcel source) {
            return new NewsChannelItem(source);
        }

        @Override
        public NewsChannelItem[] newArray(int size) {
            return new NewsChannelItem[size];
        }
    };
}
