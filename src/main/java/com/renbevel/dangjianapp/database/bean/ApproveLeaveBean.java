/*
 * Describes one leave request as a plain bean: the activity and meeting category it concerns, who
 * made it, its times, status, reason and meeting type name. It implements Parcelable so Android
 * can flatten an instance into a Parcel and rebuild it, for example when passing it between
 * components. writeToParcel and the protected Parcel constructor must handle the fields in the
 * same order. CREATOR is the static hook that the platform calls to rebuild single instances and
 * arrays.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApproveLeaveBean implements Parcelable{

    /**
     * This is a boxed Long rather than a primitive, so it can be null. That is why it is written
     * with writeValue and read back with readValue instead of writeLong and readLong.
     */
    private Long key;
    private  int actId;   //活动id
    private  int meetingCategory; //支部会议类别
    private  int memberId;  //发起人
    private String createTime;  //发起时间
    private int status;
    private String updateTime;
    private String leaveReason; //请假理由
    private int isLeave;  //是否申请请假
    private String meetingTypeName;  //会议类型名称
    private String beginTime;   //请假会议开始时间


    /**
     * Sets every field in one call. The arguments follow the same order as the field declarations.
     */
    public ApproveLeaveBean(Long key, int actId, int meetingCategory, int memberId, String createTime, int status, String updateTime, String leaveReason, int isLeave, String meetingTypeName, String beginTime) {
        this.key = key;
        this.actId = actId;
        this.meetingCategory = meetingCategory;
        this.memberId = memberId;
        this.createTime = createTime;
        this.status = status;
        this.updateTime = updateTime;
        this.leaveReason = leaveReason;
        this.isLeave = isLeave;
        this.meetingTypeName = meetingTypeName;
        this.beginTime = beginTime;
    }

    /**
     * The empty constructor leaves the int fields at 0 and the object fields at null, so the
     * object can be built first and filled through its setters.
     */
    public ApproveLeaveBean() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public int getMeetingCategory() {
        return meetingCategory;
    }

    public void setMeetingCategory(int meetingCategory) {
        this.meetingCategory = meetingCategory;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor below. Swapping, adding
        // or dropping a line on only one side would shift every later read. For example, moving
        // createTime ahead of memberId would put the time string where an int is expected.
        dest.writeValue(this.key);
        dest.writeInt(this.actId);
        dest.writeInt(this.meetingCategory);
        dest.writeInt(this.memberId);
        dest.writeString(this.createTime);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        dest.writeString(this.leaveReason);
        dest.writeInt(this.isLeave);
        dest.writeString(this.meetingTypeName);
        dest.writeString(this.beginTime);
    }

    protected ApproveLeaveBean(Parcel in) {
        // Reads fields back in exactly the order writeToParcel wrote them. Passing the Long class
        // loader lets readValue rebuild the boxed key, or give back null when a null key was
        // written.
        this.key = (Long) in.readValue(Long.class.getClassLoader());
        this.actId = in.readInt();
        this.meetingCategory = in.readInt();
        this.memberId = in.readInt();
        this.createTime = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.leaveReason = in.readString();
        this.isLeave = in.readInt();
        this.meetingTypeName = in.readString();
        this.beginTime = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel. Renaming it or making it non-static would break unparceling.
     */
    public static final Parcelable.Creator<ApproveLeaveBean> CREATOR = new Parcelable.Creator<ApproveLeaveBean>() {
        @Override
        public ApproveLeaveBean createFromParcel(Parcel source) {
            return new ApproveLeaveBean(source);
        }

        @Override
        public ApproveLeaveBean[] newArray(int size) {
            // Returns an array whose slots are all null, sized for the platform to fill when it
            // unparcels a list or array of these beans.
            return new ApproveLeaveBean[size];
        }
    };


}
