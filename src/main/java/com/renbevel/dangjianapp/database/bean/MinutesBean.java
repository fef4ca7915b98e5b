/*
 * Carries one record with a meeting type, title, content, address, times, status flags, related
 * IDs, names and file paths, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens all 33 fields into a Parcel as 15 ints and 18 strings. The protected
 * Parcel constructor, reached through CREATOR, reads them back in the same sequence. Getters and
 * setters store and return values unchanged, with no validation, defaults or derived fields. An
 * int that is never set stays 0 and a String that is never set stays null.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The object is mutable and unsynchronized. Writing it to a Parcel takes a snapshot, so setter
 * calls made afterwards do not reach a copy that was already read back.
 */
public class MinutesBean implements Parcelable {
    private int id;
    private String publishContent;      /*公开内容*/
    private String wordPath;
    private String pdfPath;             /*PDF路径*/
    private String meetingType;
    private String title;               /* 主题 */
    private String content;             /* 内容 */
    private String meetingAddress;
    /**
     * beginTime, endTime, createTime, updateTime, publishTime and the sign window are kept as
     * whatever strings were set. Nothing here parses, orders or compares them, so a beginTime
     * later than endTime is not rejected.
     */
    private String beginTime;
    private String endTime;
    /**
     * The is-prefixed and status fields are ints rather than booleans. Any int is accepted and
     * written as-is, so a value like 2 survives a parcel round trip unchanged.
     */
    private int isRemind;
    private String remark;
    private String createTime;
    private int contentStatus;
    private int isDel;
    private String updateTime;
    private int userId;
    private int groupId;
    private String publishTime;
    private int publishStatus;
    private int isOpenChatContent;
    private int isOpenContent;
    private int chatContentStatus;
    private String signBeginTime;
    private String signEndTime;
    /**
     * hostId, recordId, voteLaunchId and leaveApproveId are plain ints with no link checking. An
     * unset ID reads as 0, because the class never assigns another default.
     */
    private int hostId;
    private int recordId;
    private int voteLaunchId;
    private int leaveApproveId;
    private int isVote;
    private String hostName;
    private String recordName;
    private String meetingTypeName;

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public String getWordPath() {
        return wordPath;
    }

    public void setWordPath(String wordPath) {
        this.wordPath = wordPath;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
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

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(int contentStatus) {
        this.contentStatus = contentStatus;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getIsOpenChatContent() {
        return isOpenChatContent;
    }

    public void setIsOpenChatContent(int isOpenChatContent) {
        this.isOpenChatContent = isOpenChatContent;
    }

    public int getIsOpenContent() {
        return isOpenContent;
    }

    public void setIsOpenContent(int isOpenContent) {
        this.isOpenContent = isOpenContent;
    }

    public int getChatContentStatus() {
        return chatContentStatus;
    }

    public void setChatContentStatus(int chatContentStatus) {
        this.chatContentStatus = chatContentStatus;
    }

    public String getSignBeginTime() {
        return signBeginTime;
    }

    public void setSignBeginTime(String signBeginTime) {
        this.signBeginTime = signBeginTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getVoteLaunchId() {
        return voteLaunchId;
    }

    public void setVoteLaunchId(int voteLaunchId) {
        this.voteLaunchId = voteLaunchId;
    }

    public int getLeaveApproveId() {
        return leaveApproveId;
    }

    public void setLeaveApproveId(int leaveApproveId) {
        this.leaveApproveId = leaveApproveId;
    }

    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record holds only ints and strings and writes no file descriptors
        // into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the layout the Parcel constructor depends on. A Parcel stores
        // values without field names, so the constructor must read the same types in the same
        // sequence. Swapping two writeString calls would silently exchange those fields. Moving a
        // writeInt past a writeString would misalign every later read.
        dest.writeInt(this.id);
        dest.writeString(this.meetingType);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.meetingAddress);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.isRemind);
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
        dest.writeInt(this.contentStatus);
        dest.writeInt(this.isDel);
        dest.writeString(this.updateTime);
        dest.writeInt(this.userId);
        dest.writeInt(this.groupId);
        // These three strings are declared first in the class but written after groupId, and the
        // constructor reads them at that same point. Declaration order does not matter; only
        // matching write and read order does.
        dest.writeString(this.publishContent);
        dest.writeString(this.wordPath);
        dest.writeString(this.pdfPath);
        dest.writeString(this.publishTime);
        dest.writeInt(this.publishStatus);
        dest.writeInt(this.isOpenChatContent);
        dest.writeInt(this.isOpenContent);
        dest.writeInt(this.chatContentStatus);
        dest.writeString(this.signBeginTime);
        dest.writeString(this.signEndTime);
        dest.writeInt(this.hostId);
        dest.writeInt(this.recordId);
        dest.writeInt(this.voteLaunchId);
        dest.writeInt(this.leaveApproveId);
        dest.writeInt(this.isVote);
        dest.writeString(this.hostName);
        dest.writeString(this.recordName);
        dest.writeString(this.meetingTypeName);
    }

    /**
     * No-argument constructor for code that builds the record field by field through the setters.
     * All fields start at 0 or null.
     */
    public MinutesBean() {
    }

    /**
     * Rebuilds a record from a Parcel filled by writeToParcel, consuming exactly 33 values. It is
     * protected, so outside code goes through CREATOR. If a Parcel was written by other code, or a
     * field is added on only one side, values can land in the wrong fields.
     */
    protected MinutesBean(Parcel in) {
        this.id = in.readInt();
        this.meetingType = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.meetingAddress = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.isRemind = in.readInt();
        this.remark = in.readString();
        this.createTime = in.readString();
        this.contentStatus = in.readInt();
        this.isDel = in.readInt();
        this.updateTime = in.readString();
        this.userId = in.readInt();
        this.groupId = in.readInt();
        this.publishContent = in.readString();
        this.wordPath = in.readString();
        this.pdfPath = in.readString();
        this.publishTime = in.readString();
        this.publishStatus = in.readInt();
        this.isOpenChatContent = in.readInt();
        this.isOpenContent = in.readInt();
        this.chatContentStatus = in.readInt();
        this.signBeginTime = in.readString();
        this.signEndTime = in.readString();
        this.hostId = in.readInt();
        this.recordId = in.readInt();
        this.voteLaunchId = in.readInt();
        this.leaveApproveId = in.readInt();
        this.isVote = in.readInt();
        this.hostName = in.readString();
        this.recordName = in.readString();
        this.meetingTypeName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling a
     * MinutesBean, for example from an Intent extra or a Bundle. Renaming or removing it breaks
     * that lookup.
     */
    public static final Creator<MinutesBean> CREATOR = new Creator<MinutesBean>() {
        @Override
        public MinutesBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which advances the Parcel's read position past
            // all 33 values.
            return new MinutesBean(source);
        }

        @Override
        public MinutesBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new MinutesBean[size];
        }
    };
}
