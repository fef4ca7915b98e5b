/*
 * Holds one meeting record as plain fields with getters and setters. It can also be flattened into
 * an Android Parcel and rebuilt from one, so it can be passed between components. writeToParcel
 * and the Parcel constructor walk the same forty fields in the same order, with matching types,
 * and CREATOR hands each incoming parcel to that constructor. Adding, removing or reordering a
 * field means changing both methods and the full-argument constructor together; otherwise every
 * value read after that point lands in the wrong field. No setter checks its input, so any int or
 * null string is stored as given.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Meets the Parcelable contract through describeContents, writeToParcel and the static CREATOR
 * field, which Android looks up by that exact name when rebuilding instances.
 */
public class MeetingBean implements Parcelable {

    /**
     * The only boxed field, so unlike the int fields it can be null, for example after the
     * no-argument constructor; writeToParcel uses writeValue for it, so a null key survives the
     * round trip.
     */
    private Long key;
    /**
     * A plain int, so an id that was never set reads as 0 rather than null.
     */
    private int id;           //会议id
    private String meetingType;       //会议类型
    private String title;         //标题
    private String content;             //会议内容
    private String meetingAddress;
    /**
     * Begin and end times are kept as strings exactly as set; nothing here parses them or checks
     * that beginTime comes before endTime.
     */
    private String beginTime;         //会议开始时间
    private String endTime;           //会议结束时间
    /**
     * Flag-like ints such as this one have no range check; the setter and the parcel code accept
     * any int.
     */
    private int isRemind;     //是否开启会议通知提醒
    private String remark;            //备注
    private String createTime;
    private int contentStatus;    //会议内容是否开启附加信息
    /**
     * Stored and parcelled as a plain int like the other flags, with no logic in its accessors
     * beyond get and set.
     */
    private int isDel;
    private String updateTime;
    private int userId;
    private int groupId;      //会议从属组织ID
    private String publishContent;//会议内容
    private String publishTime;      //会议内容发布时间
    private int publishStatus; //会议内容是否发布状态
    private int isOpenChatContent; //实时交流是否开启
    private int isOpenContent;       //会后讨论是否开启
    private int chatContentStatus;   //是否开启实时交流附加信息
    private String chatPublishTime;     //实时交流发布时间
    private String thumbnail;
    /**
     * The three counts are independent: nothing keeps signinNum or askForLeaveNum at or below
     * memberNum, or keeps any of them non-negative.
     */
    private int memberNum;        //参会人员数量
    private int signinNum;        //实到人员数量
    private int askForLeaveNum;   //请假人员数量
    private String hostName;         //主持人
    private String recordName;       //记录人
    private String meetingTypeName;

    /**
     * Like the other times, these sign-in bounds stay strings with no ordering check between them.
     */
    private String signBeginTime; //签到开始时间
    private String signEndTime; //签到结束时间
    private String orderTime;   // 发布时间

    /**
     * hostId and recordId sit beside hostName and recordName, but nothing here keeps an id and its
     * name consistent; each is set and parcelled on its own.
     */
    private int hostId; //主持人id
    private int recordId; //记录人id

    /**
     * The getter returns whichever int was last set or parcelled, so values outside 0 to 2 pass
     * through unchanged.
     */
    private int voteLaunchId; //是否发起投票 0：未发起  1：已发起可投票  2：已投票可查看投票结果
    private int leaveApproveId; //请假审批 0：未审批 1：已审批未通过 2：已审批通过
    private String groupName;

    /**
     * Held as a raw int; no method here moves it between the listed states or rejects other
     * values.
     */
    private int actStatus;      //活动状态：0：未开始 1：进行中 2：已结束
    private int isComfirm;

    public int getIsComfirm() {
        return isComfirm;
    }

    public void setIsComfirm(int isComfirm) {
        this.isComfirm = isComfirm;
    }

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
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

    /**
     * May return null, so a caller that unboxes it into a long must check for null first.
     */
    public Long getKey() {
        return key;
    }

    /**
     * Accepts null, which writeToParcel still handles because it writes this field with
     * writeValue.
     */
    public void setKey(Long key) {
        this.key = key;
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

    /**
     * Returns the raw string, or null if it was never set or was parcelled as null.
     */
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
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

    public String getChatPublishTime() {
        return chatPublishTime;
    }

    public void setChatPublishTime(String chatPublishTime) {
        this.chatPublishTime = chatPublishTime;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getSigninNum() {
        return signinNum;
    }

    public void setSigninNum(int signinNum) {
        this.signinNum = signinNum;
    }

    public int getAskForLeaveNum() {
        return askForLeaveNum;
    }

    public void setAskForLeaveNum(int askForLeaveNum) {
        this.askForLeaveNum = askForLeaveNum;
    }

    /**
     * Leaves every int field at 0 and every String, plus the key, at null; the parcel code handles
     * these nulls, so an empty bean can be parcelled as it is.
     */
    public MeetingBean() {
    }

    /**
     * Takes one argument per field, in declaration order, which is also the parcel order. Many
     * neighbouring parameters share a type, so swapping two strings or two ints still compiles and
     * silently stores them in the wrong fields.
     */
    public MeetingBean(Long key, int id, String meetingType, String title, String content, String meetingAddress, String beginTime, String endTime, int isRemind, String remark, String createTime, int contentStatus, int isDel, String updateTime, int userId, int groupId, String publishContent, String publishTime, int publishStatus, int isOpenChatContent, int isOpenContent, int chatContentStatus, String chatPublishTime, String thumbnail, int memberNum, int signinNum, int askForLeaveNum, String hostName, String recordName, String meetingTypeName, String signBeginTime, String signEndTime, String orderTime, int hostId, int recordId, int voteLaunchId, int leaveApproveId, String groupName, int actStatus, int isComfirm) {
        this.key = key;
        this.id = id;
        this.meetingType = meetingType;
        this.title = title;
        this.content = content;
        this.meetingAddress = meetingAddress;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.isRemind = isRemind;
        this.remark = remark;
        this.createTime = createTime;
        this.contentStatus = contentStatus;
        this.isDel = isDel;
        this.updateTime = updateTime;
        this.userId = userId;
        this.groupId = groupId;
        this.publishContent = publishContent;
        this.publishTime = publishTime;
        this.publishStatus = publishStatus;
        this.isOpenChatContent = isOpenChatContent;
        this.isOpenContent = isOpenContent;
        this.chatContentStatus = chatContentStatus;
        this.chatPublishTime = chatPublishTime;
        this.thumbnail = thumbnail;
        this.memberNum = memberNum;
        this.signinNum = signinNum;
        this.askForLeaveNum = askForLeaveNum;
        this.hostName = hostName;
        this.recordName = recordName;
        this.meetingTypeName = meetingTypeName;
        this.signBeginTime = signBeginTime;
        this.signEndTime = signEndTime;
        this.orderTime = orderTime;
        this.hostId = hostId;
        this.recordId = recordId;
        this.voteLaunchId = voteLaunchId;
        this.leaveApproveId = leaveApproveId;
        this.groupName = groupName;
        this.actStatus = actStatus;
        this.isComfirm = isComfirm;
    }

    /**
     * Returns 0 because only ints, strings and a boxed Long are written, so no file descriptor is
     * among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all forty fields in declaration order; flags goes unused because no nested Parcelable
     * is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null key is written as a null marker and a
        // Long as a long; writeLong would have to unbox the field and would throw on null.
        dest.writeValue(this.key);
        // The remaining fields use writeInt and writeString directly; writeString accepts null,
        // and the matching readString gives it back as null.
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
        dest.writeString(this.publishContent);
        dest.writeString(this.publishTime);
        dest.writeInt(this.publishStatus);
        dest.writeInt(this.isOpenChatContent);
        dest.writeInt(this.isOpenContent);
        dest.writeInt(this.chatContentStatus);
        dest.writeString(this.chatPublishTime);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.memberNum);
        dest.writeInt(this.signinNum);
        dest.writeInt(this.askForLeaveNum);
        dest.writeString(this.hostName);
        dest.writeString(this.recordName);
        dest.writeString(this.meetingTypeName);
        dest.writeString(this.signBeginTime);
        dest.writeString(this.signEndTime);
        dest.writeString(this.orderTime);
        dest.writeInt(this.hostId);
        dest.writeInt(this.recordId);
        dest.writeInt(this.voteLaunchId);
        dest.writeInt(this.leaveApproveId);
        dest.writeString(this.groupName);
        dest.writeInt(this.actStatus);
        dest.writeInt(this.isComfirm);
    }

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel, reading each value in exactly the
     * order it was written. A Parcel carries no field names, so reading an int where a String was
     * written shifts every later field.
     */
    protected MeetingBean(Parcel in) {
        // readValue returns whatever writeValue stored, either null or a Long, which is why the
        // cast to Long holds here.
        this.key = (Long) in.readValue(Long.class.getClassLoader());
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
        this.publishTime = in.readString();
        this.publishStatus = in.readInt();
        this.isOpenChatContent = in.readInt();
        this.isOpenContent = in.readInt();
        this.chatContentStatus = in.readInt();
        this.chatPublishTime = in.readString();
        this.thumbnail = in.readString();
        this.memberNum = in.readInt();
        this.signinNum = in.readInt();
        this.askForLeaveNum = in.readInt();
        this.hostName = in.readString();
        this.recordName = in.readString();
        this.meetingTypeName = in.readString();
        this.signBeginTime = in.readString();
        this.signEndTime = in.readString();
        this.orderTime = in.readString();
        this.hostId = in.readInt();
        this.recordId = in.readInt();
        this.voteLaunchId = in.readInt();
        this.leaveApproveId = in.readInt();
        this.groupName = in.readString();
        this.actStatus = in.readInt();
        this.isComfirm = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, and createFromParcel simply
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MeetingBean> CREATOR = new Parcelable.Creator<MeetingBean>() {
        public MeetingBean createFromParcel(Parcel source) {
            return new MeetingBean(source);
        }

        // Only allocates the array and does not fill it; for example, newArray(3) gives an array
        // with three null slots.
        public MeetingBean[] newArray(int size) {
            return new MeetingBean[size];
        }
    };
}
