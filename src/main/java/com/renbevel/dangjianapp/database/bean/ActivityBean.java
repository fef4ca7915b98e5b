/*
 * Carries one activity between screens and local storage. The 19-argument constructor sets every
 * field except memberList, while the no-argument constructor plus setters build the bean piece by
 * piece. writeToParcel and the Parcel constructor move all 20 fields, memberList included, through
 * a Parcel. A Parcel carries no field names, so those two methods must write and read the same
 * fields in the same order with matching types. Android rebuilds instances through CREATOR.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Volunteer activity; stored locally once opened. memberList is set on the phone and is not stored.
 */
public class ActivityBean implements Parcelable {

    /**
     * key is a boxed Long, so it can be null, unlike id. It is parcelled with writeValue, which
     * records the value's type, so null survives the round trip.
     */
    private Long key;
    /**
     * id is a primitive int and reads 0 until something sets it.
     */
    private int id;
    private String title;
    private String content;
    private String sponsor;   //发起人
    private String actAddress;
    private String beginTime;
    private String endTime;
    private String signBeginTime;
    /**
     * maxMember and joinCount are independent ints, and nothing here keeps joinCount at or below
     * maxMember.
     */
    private int maxMember;
    private int joinCount;
    /**
     * An unset int is 0, so a freshly built bean reads as unconfirmed.
     */
    private int isComfirm;   //1 已确认  0 未确认  -1 未通过
    /**
     * Only 2 is documented. The default of 0 applies until something sets this field.
     */
    private int actStatus;   //2 已结束
    private int isRemind;
    private String remark;
    private String thumbnail;
    private String sharePath;
    private String wordPath;
    private String pdfPath;
    /**
     * This may be null. The full constructor never sets it, but it still travels through the
     * Parcel.
     */
    private List<MemberBean> memberList;

    /**
     * The arguments follow field order. memberList is left null.
     */
    public ActivityBean(Long key, int id, String title, String content, String sponsor, String actAddress, String beginTime, String endTime, String signBeginTime, int maxMember, int joinCount, int isComfirm, int actStatus, int isRemind, String remark, String thumbnail, String sharePath, String wordPath, String pdfPath) {
        this.key = key;
        this.id = id;
        this.title = title;
        this.content = content;
        this.sponsor = sponsor;
        this.actAddress = actAddress;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.signBeginTime = signBeginTime;
        this.maxMember = maxMember;
        this.joinCount = joinCount;
        this.isComfirm = isComfirm;
        this.actStatus = actStatus;
        this.isRemind = isRemind;
        this.remark = remark;
        this.thumbnail = thumbnail;
        this.sharePath = sharePath;
        this.wordPath = wordPath;
        this.pdfPath = pdfPath;
    }

    /**
     * All references start null and all ints start 0.
     */
    public ActivityBean() {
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

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getActAddress() {
        return actAddress;
    }

    public void setActAddress(String actAddress) {
        this.actAddress = actAddress;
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

    public String getSignBeginTime() {
        return signBeginTime;
    }

    public void setSignBeginTime(String signBeginTime) {
        this.signBeginTime = signBeginTime;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public void setMaxMember(int maxMember) {
        this.maxMember = maxMember;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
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

    /**
     * This returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<MemberBean> getMemberList() {
        return memberList;
    }

    /**
     * The caller's list reference is kept, not copied.
     */
    public void setMemberList(List<MemberBean> memberList) {
        this.memberList = memberList;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null key can be told apart from a number.
        dest.writeValue(this.key);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.sponsor);
        dest.writeString(this.actAddress);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.signBeginTime);
        dest.writeInt(this.maxMember);
        dest.writeInt(this.joinCount);
        dest.writeInt(this.isComfirm);
        dest.writeInt(this.actStatus);
        dest.writeInt(this.isRemind);
        dest.writeString(this.remark);
        dest.writeString(this.thumbnail);
        dest.writeString(this.sharePath);
        dest.writeString(this.wordPath);
        dest.writeString(this.pdfPath);
        // writeTypedList writes a count and then each MemberBean without its class name. A null
        // list is written as count -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.memberList);
    }

    protected ActivityBean(Parcel in) {
        // readValue returns an Object, which is cast back to Long. A null written by writeValue
        // comes back as null.
        this.key = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.sponsor = in.readString();
        this.actAddress = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.signBeginTime = in.readString();
        this.maxMember = in.readInt();
        this.joinCount = in.readInt();
        this.isComfirm = in.readInt();
        this.actStatus = in.readInt();
        this.isRemind = in.readInt();
        this.remark = in.readString();
        this.thumbnail = in.readString();
        this.sharePath = in.readString();
        this.wordPath = in.readString();
        this.pdfPath = in.readString();
        // The list is rebuilt through MemberBean.CREATOR, so any change to MemberBean's parcel
        // layout changes how this bean reads as well.
        this.memberList = in.createTypedArrayList(MemberBean.CREATOR);
    }

    /**
     * Android finds this public static field by its exact name. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
