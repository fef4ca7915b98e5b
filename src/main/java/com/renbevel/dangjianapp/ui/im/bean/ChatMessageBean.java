/*
 * Plain data record for one chat message or activity note, read by the chat view holders. The base
 * holder shows userName and userHeadIcon, the text holder userContent, and the image holder
 * imageLocal and imageUrl. The full constructor sets every field in declaration order. The empty
 * constructor leaves object fields null and numeric fields zero.
 */
package com.renbevel.dangjianapp.ui.im.bean;

/**
 * Chat message / activity note; the notes of an activity are stored locally by chatId.
 */
public class ChatMessageBean {

    /**
     * Boxed, so it can hold null, while the primitive fields default to 0.
     */
    private Long key;
    private int chatId;   //活动或会议id
    private String userName;
    private long time;
    private int type;   //0 自己  1 别人
    /**
     * The kind of content; ChatMessageType defines 1, 2 and 3 for text, image and vote.
     */
    private int messagetype;
    private String userContent;
    private String userHeadIcon;
    private String imageUrl;
    /**
     * Local file path of the image. It is passed together with imageUrl to PhotoUtils for display
     * and to the image browser on click.
     */
    private String imageLocal;
    private int sendState;

    public ChatMessageBean(Long key, int chatId, String userName, long time, int type, int messagetype, String userContent, String userHeadIcon, String imageUrl, String imageLocal, int sendState) {
        this.key = key;
        this.chatId = chatId;
        this.userName = userName;
        this.time = time;
        this.type = type;
        this.messagetype = messagetype;
        this.userContent = userContent;
        this.userHeadIcon = userHeadIcon;
        this.imageUrl = imageUrl;
        this.imageLocal = imageLocal;
        this.sendState = sendState;
    }

    public ChatMessageBean() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getUserHeadIcon() {
        return userHeadIcon;
    }

    public void setUserHeadIcon(String userHeadIcon) {
        this.userHeadIcon = userHeadIcon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageLocal() {
        return imageLocal;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
