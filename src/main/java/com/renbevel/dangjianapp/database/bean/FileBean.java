/*
 * Two-string attachment record that can be passed through a Parcel. There are no setters, so its
 * fields get values only from reflective filling or from the Parcel constructor.
 */
package com.renbevel.dangjianapp.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Attached file; filePath is relative to the file server.
 */
public class FileBean implements Parcelable {

    private String fileName;
    private String filePath;

    /**
     * Both fields stay null here.
     */
    public FileBean() {
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the path, and the Parcel constructor reads them in that same
        // order.
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
    }

    protected FileBean(Parcel in) {
        this.fileName = in.readString();
        this.filePath = in.readString();
    }

    public static final Parcelable.Creator<FileBean> CREATOR = new Parcelable.Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel source) {
            return new FileBean(source);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
