/*
 * Bundles a ResultBean, a MinutesBean and six lists of attendees, files and votes into one object
 * that can cross Android component boundaries as a Parcel. writeToParcel writes the eight fields
 * in a fixed order, and the Parcel constructor reads them back in the same order, pairing each
 * write call with its matching read call. Five of the lists go through writeList and readList,
 * which record each element's type. resultFile instead uses the typed pair writeTypedList and
 * createTypedArrayList with FileBean.CREATOR.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MeetingMinutes implements Parcelable {
    private ResultBean result;
    private MinutesBean resultObj;
    private List<MinutesUserBean> userAbsenceList;
    private List<MinutesUserBean> userLeaveList;
    private List<FileBean> resultFile;
    private List<VoteListBean> voteList;
    private List<MinutesUserBean> userList;
    private List<MinutesUserBean> userRealList;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public MinutesBean getResultObj() {
        return resultObj;
    }

    public void setResultObj(MinutesBean resultObj) {
        this.resultObj = resultObj;
    }

    public List<MinutesUserBean> getUserAbsenceList() {
        return userAbsenceList;
    }

    public void setUserAbsenceList(List<MinutesUserBean> userAbsenceList) {
        this.userAbsenceList = userAbsenceList;
    }

    public List<MinutesUserBean> getUserLeaveList() {
        return userLeaveList;
    }

    public void setUserLeaveList(List<MinutesUserBean> userLeaveList) {
        this.userLeaveList = userLeaveList;
    }

    public List<FileBean> getResultFile() {
        return resultFile;
    }

    public void setResultFile(List<FileBean> resultFile) {
        this.resultFile = resultFile;
    }

    public List<VoteListBean> getVoteList() {
        return voteList;
    }

    public void setVoteList(List<VoteListBean> voteList) {
        this.voteList = voteList;
    }

    public List<MinutesUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<MinutesUserBean> userList) {
        this.userList = userList;
    }

    public List<MinutesUserBean> getUserRealList() {
        return userRealList;
    }

    public void setUserRealList(List<MinutesUserBean> userRealList) {
        this.userRealList = userRealList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also stores the class name, so readParcelable can recreate the right
        // type with the given class loader; ResultBean and MinutesBean must implement Parcelable
        // for these calls to compile.
        dest.writeParcelable(this.result, flags);
        dest.writeParcelable(this.resultObj, flags);
        // writeList stores each element through writeValue, so every MinutesUserBean and
        // VoteListBean element must be a type Parcel can write, such as a Parcelable, or the call
        // throws at runtime.
        dest.writeList(this.userAbsenceList);
        dest.writeList(this.userLeaveList);
        // Pairs with createTypedArrayList in the Parcel constructor; the typed form writes no
        // class name for each element and relies on FileBean.CREATOR to read them back.
        dest.writeTypedList(this.resultFile);
        dest.writeList(this.voteList);
        dest.writeList(this.userList);
        dest.writeList(this.userRealList);
    }

    public MeetingMinutes() {
    }

    /**
     * Each untyped list gets a fresh ArrayList before its readList call, because readList adds
     * into a list it is given rather than creating one.
     */
    protected MeetingMinutes(Parcel in) {
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        this.resultObj = in.readParcelable(MinutesBean.class.getClassLoader());
        this.userAbsenceList = new ArrayList<MinutesUserBean>();
        in.readList(this.userAbsenceList, MinutesUserBean.class.getClassLoader());
        this.userLeaveList = new ArrayList<MinutesUserBean>();
        in.readList(this.userLeaveList, MinutesUserBean.class.getClassLoader());
        // createTypedArrayList builds its own list through FileBean.CREATOR, so no list is
        // allocated beforehand, unlike the other lists.
        this.resultFile = in.createTypedArrayList(FileBean.CREATOR);
        this.voteList = new ArrayList<VoteListBean>();
        in.readList(this.voteList, VoteListBean.class.getClassLoader());
        this.userList = new ArrayList<MinutesUserBean>();
        in.readList(this.userList, MinutesUserBean.class.getClassLoader());
        this.userRealList = new ArrayList<MinutesUserBean>();
        in.readList(this.userRealList, MinutesUserBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR; createFromParcel delegates to the protected
     * constructor, and newArray returns an array of null slots.
     */
    public static final Parcelable.Creator<MeetingMinutes> CREATOR = new Parcelable.Creator<MeetingMinutes>() {
        @Override
        public MeetingMinutes createFromParcel(Parcel source) {
            return new MeetingMinutes(source);
        }

        @Override
        public MeetingMinutes[] newArray(int size) {
            return new MeetingMinutes[size];
        }
    };
}
