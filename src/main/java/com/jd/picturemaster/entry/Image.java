package com.jd.picturemaster.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the picture-master flow: its file name, the local file (picked, compressed or
 * downloaded), its address on the picture server once uploaded, its size, and the upload and
 * process states the screens set (256 uploading, 257 uploaded, 258 failed; 277 a result-page
 * upload).
 */
public class Image implements Parcelable {
    private String name;
    private String path;
    private String url;
    private int width;
    private int height;
    private int uploadStatus;
    private int processStatus;
    private boolean hasUpload;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    protected Image(Parcel in) {
        name = in.readString();
        path = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        uploadStatus = in.readInt();
        processStatus = in.readInt();
        hasUpload = in.readByte() != 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(uploadStatus);
        dest.writeInt(processStatus);
        dest.writeByte((byte) (hasUpload ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }
}
