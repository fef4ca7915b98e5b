/*
 * Describes one news channel, either built by its six-argument constructor for the local cache or
 * by the no-argument constructor plus setters. writeToParcel and the Parcel constructor move all
 * six fields in the same fixed order, so they must change together.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * News channel; also kept in the local channel cache.
 */
public class ChannelBean implements Parcelable {

    /**
     * key is nullable because it is a boxed Long. It is written with writeValue so that null is
     * preserved.
     */
    private Long key;
    private int id;
    private String name;
    /**
     * channelType is a plain int with no check, so an undocumented number or the default 0 passes
     * through unchanged.
     */
    private int channelType;   //1 文章  5 网页  8 图片  9 视频
    private String thumbnail2;
    private String url;

    /**
     * This sets every field in declaration order.
     */
    public ChannelBean(Long key, int id, String name, int channelType, String thumbnail2, String url) {
        this.key = key;
        this.id = id;
        this.name = name;
        this.channelType = channelType;
        this.thumbnail2 = thumbnail2;
        this.url = url;
    }

    public ChannelBean() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getThumbnail2() {
        return thumbnail2;
    }

    public void setThumbnail2(String thumbnail2) {
        this.thumbnail2 = thumbnail2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is key, id, name, channelType, thumbnail2, url. The Parcel constructor
        // reads in exactly this order.
        dest.writeValue(this.key);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.channelType);
        dest.writeString(this.thumbnail2);
        dest.writeString(this.url);
    }

    /**
     * The reads mirror writeToParcel one for one. Reordering either side shifts every later value.
     */
    protected ChannelBean(Parcel in) {
        this.key = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readInt();
        this.name = in.readString();
        this.channelType = in.readInt();
        this.thumbnail2 = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static field by name when it unparcels a ChannelBean.
     */
    public static final Parcelable.Creator<ChannelBean> CREATOR = new Parcelable.Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
