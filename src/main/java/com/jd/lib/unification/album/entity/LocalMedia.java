package com.jd.lib.unification.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.unification.album.utils.PictureMimeType;

/**
 * One picture or video of the album: its path, type, length (ms), date, and whether it is picked.
 * Two items with the same path are the same item, also after they crossed screens as parcels. The album
 * widget (com.jd.unalbumwidget) reads the picked state as checked and the type as its mime type.
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String pictureType;
    private long duration;
    private long date;
    private int loadType;
    private boolean picked;
    private boolean picture = true;
    private int position;

    public LocalMedia(String path, boolean picked, boolean isPicture) {
        this.path = path;
        this.picked = picked;
        this.picture = isPicture;
        this.pictureType = isPicture ? PictureMimeType.IMAGE_TYPE : PictureMimeType.createVideoType(path);
    }

    public LocalMedia(String path, long duration, boolean picked, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.picked = picked;
        this.pictureType = pictureType;
    }

    public LocalMedia(String path, long duration, long date, int loadType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.date = date;
        this.loadType = loadType;
        this.pictureType = pictureType;
    }

    public LocalMedia(String path, boolean picked) {
        this.path = path;
        this.picked = picked;
    }

    public LocalMedia(String path, boolean picked, boolean isPicture, String pictureType) {
        this(path, picked, isPicture);
        this.pictureType = pictureType;
    }

    public LocalMedia(String path, String pictureType, boolean isPicture, int position) {
        this.path = path;
        this.pictureType = pictureType;
        this.picture = isPicture;
        this.position = position;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        pictureType = in.readString();
        duration = in.readLong();
        date = in.readLong();
        loadType = in.readInt();
        picked = in.readByte() != 0;
        picture = in.readByte() != 0;
        position = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public long getDate() {
        return date;
    }

    public boolean isPicked() {
        return picked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }

    public void setPicture(boolean picture) {
        this.picture = picture;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return pictureType;
    }

    public String getMediaType() {
        return pictureType;
    }

    public void setMimeType(String mimeType) {
        this.pictureType = mimeType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return picked;
    }

    public void setChecked(boolean checked) {
        this.picked = checked;
    }

    public boolean isImage() {
        return !PictureMimeType.isVideo(pictureType);
    }

    public boolean isVideo() {
        return PictureMimeType.isVideo(pictureType);
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalMedia && path != null && path.equals(((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(pictureType);
        dest.writeLong(duration);
        dest.writeLong(date);
        dest.writeInt(loadType);
        dest.writeByte((byte) (picked ? 1 : 0));
        dest.writeByte((byte) (picture ? 1 : 0));
        dest.writeInt(position);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
