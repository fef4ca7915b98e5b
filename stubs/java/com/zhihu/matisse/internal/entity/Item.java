// Stand-in for Matisse's internal.entity.Item: one selected image, by file path.
package com.zhihu.matisse.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only a path, whereas Matisse's Item carries an id, Uri, mime type and size.
 */
public class Item implements Parcelable {
    public final String path;

    public Item(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
