/*
 * Parcelable description of a stream's name, description, size, frame rate, codec and orientation.
 * writeToParcel and the Parcel constructor must keep the same field order. The codec is written as
 * getIndex() but read back by indexing AVCodecType.values(), so the round trip only works when
 * each codec's index equals its ordinal.
 */
package com.jd.jdrtc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class StreamProfile implements Parcelable {
    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public AVCodecType getCodec() {
        return codec;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setCodec(AVCodecType codec) {
        this.codec = codec;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    private String name;
    private String desc;
    private int width;
    private int height;
    private int fps;
    private AVCodecType codec;
    private boolean portrait;

    public StreamProfile(String name, String desc, int width, int height, int fps, AVCodecType codec, boolean portrait) {
        this.name = name;
        this.desc = desc;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.codec = codec;
        this.portrait = portrait;
    }

    /**
     * Returns 0 because the profile carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.desc);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.fps);
        // A null codec throws a NullPointerException at this point.
        parcel.writeInt(this.codec.getIndex());
        parcel.writeByte((byte) (this.portrait ? 1 : 0));
    }

    public static final Parcelable.Creator<StreamProfile> CREATOR =
            new Parcelable.Creator<StreamProfile>() {
                public StreamProfile createFromParcel(Parcel source) {
                    return new StreamProfile(source);
                }
                public StreamProfile[] newArray(int size) {
                    return new StreamProfile[size];
                }
            };

    /**
     * Reached through CREATOR and reads the fields in exactly the order writeToParcel wrote them.
     */
    protected StreamProfile(Parcel in) {
        this.name = in.readString();
        this.desc = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.fps = in.readInt();
        // An index outside the values() range throws ArrayIndexOutOfBoundsException.
        this.codec = AVCodecType.values()[in.readInt()];
        // Only byte 1 gives true; any other value reads as false.
        this.portrait = in.readByte() == 1;
    }
}
