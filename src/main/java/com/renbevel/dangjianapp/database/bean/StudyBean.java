/*
 * Read-only study item that can be passed through a Parcel, except for setId, the only setter.
 * writeToParcel writes id first and then the remaining ten fields in declaration order, and the
 * Parcel constructor must read them back the same way.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Study item.
 */
public class StudyBean implements Parcelable {

    private int id;
    private String title;
    private String typeName;
    private String groupName;
    private String createTime;
    private String contentPath;
    /**
     * isExam and userIsExam are ints that default to 0 when unset.
     */
    private int isExam;   //是否有考试
    private int userIsExam;   //是否已考试
    private String examTime;   //考试时间
    /**
     * The scores are Strings, not numbers, so callers must parse them before comparing or adding.
     * A null stays null through the Parcel.
     */
    private String memberScore;
    private String totalScore;

    public StudyBean() {
    }

    public int getId() {
        return id;
    }

    /**
     * id is the only field that can be changed after construction.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContentPath() {
        return contentPath;
    }

    public int getIsExam() {
        return isExam;
    }

    public int getUserIsExam() {
        return userIsExam;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getMemberScore() {
        return memberScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.typeName);
        dest.writeString(this.groupName);
        dest.writeString(this.createTime);
        dest.writeString(this.contentPath);
        dest.writeInt(this.isExam);
        dest.writeInt(this.userIsExam);
        dest.writeString(this.examTime);
        dest.writeString(this.memberScore);
        dest.writeString(this.totalScore);
    }

    /**
     * Each read mirrors writeToParcel in type and order.
     */
    protected StudyBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.typeName = in.readString();
        this.groupName = in.readString();
        this.createTime = in.readString();
        this.contentPath = in.readString();
        this.isExam = in.readInt();
        this.userIsExam = in.readInt();
        this.examTime = in.readString();
        this.memberScore = in.readString();
        this.totalScore = in.readString();
    }

    /**
     * Android uses this field by name for StudyBean instances and arrays.
     */
    public static final Parcelable.Creator<StudyBean> CREATOR = new Parcelable.Creator<StudyBean>() {
        @Override
        public StudyBean createFromParcel(Parcel source) {
            return new StudyBean(source);
        }

        @Override
        public StudyBean[] newArray(int size) {
            return new StudyBean[size];
        }
    };
}
