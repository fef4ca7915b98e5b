/*
 * A notice that can be built three ways: by the eight-argument constructor for local storage, by
 * the no-argument constructor plus setters, or from a Parcel. writeToParcel and the Parcel
 * constructor move all eight fields in one fixed order. The two flags travel as single bytes, and
 * the nullable key travels through writeValue.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notice; stored locally once opened, or as a pushed meeting reminder (isMeet).
 */
public class NoticleBean implements Parcelable {

    /**
     * key is a nullable Long. It is separate from the int id that every bean carries.
     */
    private Long key;
    private int id;
    private String title;
    private String content;
    private String createTime;
    private String sharePath;
    /**
     * Both flags default to false on the no-argument constructor.
     */
    private boolean isMeet;   //true: 推送的会议提醒
    private boolean remind;   //已查看

    /**
     * This sets all eight fields in declaration order.
     */
    public NoticleBean(Long key, int id, String title, String content, String createTime, String sharePath, boolean isMeet, boolean remind) {
        this.key = key;
        this.id = id;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.sharePath = sharePath;
        this.isMeet = isMeet;
        this.remind = remind;
    }

    public NoticleBean() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    /**
     * These accessors use the get prefix for booleans instead of is, and callers must use these
     * names.
     */
    public boolean getIsMeet() {
        return isMeet;
    }

    public void setIsMeet(boolean isMeet) {
        this.isMeet = isMeet;
    }

    public boolean getRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null key distinct from any number.
        dest.writeValue(this.key);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.sharePath);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isMeet ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remind ? (byte) 1 : (byte) 0);
    }

    protected NoticleBean(Parcel in) {
        this.key = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.sharePath = in.readString();
        // Any nonzero byte reads back as true, so only 0 gives false.
        this.isMeet = in.readByte() != 0;
        this.remind = in.readByte() != 0;
    }

    /**
     * Android rebuilds NoticleBean instances and arrays through this field.
     */
    public static final Parcelable.Creator<NoticleBean> CREATOR = new Parcelable.Creator<NoticleBean>() {
        @Override
        public NoticleBean createFromParcel(Parcel source) {
            return new NoticleBean(source);
        }

        @Override
        public NoticleBean[] newArray(int size) {
            return new NoticleBean[size];
        }
    };
}
