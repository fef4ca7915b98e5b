/*
 * Read-only post record, apart from two counters and two picture lists that can be set. The
 * picture lists are marked transient and start null, and only their setters fill them.
 */
package com.renbevel.dangjianapp.database.bean;

import android.net.Uri;

import java.util.List;

/**
 * One post of 支部生活; pictureList / pictureThumbList are filled on the phone.
 */
public class TrifleListBean {

    private int id;
    private String realName;
    private String userRoleName;
    /**
     * Read through getGName.
     */
    private String gName;   //组织名称
    private String logo;
    private String createTime;
    private String content;
    private String thumbnail;   //图片路径，逗号分隔
    /**
     * Starts at 0 until something sets it.
     */
    private int isClick;   //1 已点赞
    private int praiseCount;
    /**
     * transient makes Java serialization, and any serializer that honours the modifier, skip these
     * lists.
     */
    private transient List<Uri> pictureList;
    private transient List<Uri> pictureThumbList;

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public String getGName() {
        return gName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getIsClick() {
        return isClick;
    }

    /**
     * isClick and praiseCount are set independently, and nothing here keeps the like flag and the
     * count consistent.
     */
    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public List<Uri> getPictureList() {
        return pictureList;
    }

    /**
     * This keeps the caller's list reference, not a copy.
     */
    public void setPictureList(List<Uri> pictureList) {
        this.pictureList = pictureList;
    }

    public List<Uri> getPictureThumbList() {
        return pictureThumbList;
    }

    public void setPictureThumbList(List<Uri> pictureThumbList) {
        this.pictureThumbList = pictureThumbList;
    }
}
