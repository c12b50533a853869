/*
 * Parcelable single sticker made of an id and an image path, written id first, then path, and read
 * back in that order by the Parcel constructor.
 */
package com.jd.lib.mediamaker.editer.photo.decals.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Decals implements Parcelable {

    public String path;

    public String id;

    public Decals(String id,String path) {
        this.id=id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
    }

    public static final Creator<Decals> CREATOR = new Creator<Decals>() {
        @Override
        public Decals createFromParcel(Parcel in) {
            return new Decals(in);
        }

        @Override
        public Decals[] newArray(int size) {
            return new Decals[size];
        }
    };

    public Decals(Parcel in) {
        this.id=in.readString();
        this.path = in.readString();
    }
}
