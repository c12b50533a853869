package com.jd.lib.mediamaker.pub.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group (tab) of downloadable resources as the server lists it (MediaJsonParser.parseGroups and
 * parseGroupTags): its id, its name and, for prop tags, the tag type.
 */
public class ReGroup implements Parcelable {
    public static final String TAG_TYPE_OFFLINE = "offline";
    public static final String TAG_TYPE_ARVR = "arvr";
    public static final String TAG_TYPE_LOCAL = "local";

    public String id;
    public String name;
    public String tagType;

    public ReGroup() {
    }

    protected ReGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        tagType = in.readString();
    }

    /** A tag that the server keeps but no longer shows. */
    public boolean isOffline() {
        return TAG_TYPE_OFFLINE.equalsIgnoreCase(tagType);
    }

    /** A tag whose props are AR models rather than stickers. */
    public boolean isArvr() {
        return TAG_TYPE_ARVR.equalsIgnoreCase(tagType);
    }

    /** A tag whose props ship with the app: choosing one is handed on without touching the pages' selection. */
    public boolean isLocal() {
        return TAG_TYPE_LOCAL.equalsIgnoreCase(tagType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tagType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReGroup> CREATOR = new Creator<ReGroup>() {
        @Override
        public ReGroup createFromParcel(Parcel in) {
            return new ReGroup(in);
        }

        @Override
        public ReGroup[] newArray(int size) {
            return new ReGroup[size];
        }
    };
}
