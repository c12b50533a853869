/*
 * Describes one image entry that can be passed between Android components as a Parcelable: type,
 * index, bounds, path, title, flags, size and description. The parcel constructor reads the fields
 * in the same order writeToParcel writes them.
 */
package com.jd.jmworkstation.data.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageContent implements Parcelable {
    /**
     * These type values are public static but not final, so they can be reassigned, and the index
     * constructor reads TYPE_1 at the moment it runs.
     */
    public static int TYPE_1 = 1;

    public static int TYPE_2 = 2;

    public static int TYPE_3 = 3;

    public ImageContent(String path, int type) {
        this.type = type;
        this.path = path;
    }

    /**
     * Builds an entry known only by its position: type is TYPE_1 and path stays null.
     */
    public ImageContent(int index) {
        this.type = TYPE_1;
        this.index = index;
    }

    public int type;
    public int index;
    public Rect bounds;
    public String path;
    public String title;
    public int flags;
    public long size;
    public String description;

    public ImageContent() {

    }

    protected ImageContent(Parcel in) {
        type = in.readInt();
        index = in.readInt();
        path = in.readString();
        flags = in.readInt();
        size = in.readLong();
        title = in.readString();
        description = in.readString();
        // A null bounds was written as null by writeParcelable and reads back as null.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(index);
        dest.writeString(path);
        // this.flags is the field. The flags parameter shadows it and is the parcel write flag
        // passed on to writeParcelable for bounds.
        dest.writeInt(this.flags);
        dest.writeLong(size);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageContent> CREATOR = new Creator<ImageContent>() {
        @Override
        public ImageContent createFromParcel(Parcel in) {
            return new ImageContent(in);
        }

        @Override
        public ImageContent[] newArray(int size) {
            return new ImageContent[size];
        }
    };
}
