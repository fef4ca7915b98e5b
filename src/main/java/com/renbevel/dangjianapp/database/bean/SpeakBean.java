/*
 * Read-only chat message record with no setters. It is not Parcelable.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * One message of a meeting chat.
 */
public class SpeakBean {

    private int id;
    private int memberId;
    private String realName;
    private String logo;
    /**
     * content is a single String whatever contentType says. How a picture or a vote is encoded in
     * it is not decided here.
     */
    private int contentType;   //1 文本  2 图片  3 投票
    private String content;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public String getLogo() {
        return logo;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }
}
