/*
 * Carries one image's data into the browser screen as a Parcelable inside an Intent: a constructor
 * sets the mode and either a URL or a resource id, the launcher adds the on-screen bounds, and the
 * receiver rebuilds it from the parcel. writeToParcel and the Parcel constructor share one field
 * order, so they must change together.
 */
package com.meltatix.imagebrowse.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageContent implements Parcelable {

    public static int MODE_SINGLE = 1;
    public static int MODE_LIST = 2;
    public static int MODE_GRID = 3;
    /** A picture of this device, picked for an upload (filePath is its file). */
    public static int TYPE_LOCAL = 4;

    /** A picked picture's file, its thumbnail (null: none), its media store id. */
    public String filePath;
    public String displayPath;
    public long mediaId;
    /** A picked picture's upload: 0 waiting, 1 sent, 2 failed. */
    public int uploadState;

    /** 单图片模式 为1，图片列表为2 */
    public int mode;
    //单图片模式下，显示的图片资源ID
    public int resId;
    //图片url
    public String url;
    //列表里面的图片位置
    public int index;
    //TimeStamp 时间戳
    public long timestamp;
    //图片标题
    public String title;
    //图片描述
    public String description;
    //记录图片位置信息，用于动画开始实现
    public Rect bounds;

    public ImageContent(){

    }
    public ImageContent(String url, int mode) {
        this.mode = mode;
        this.url = url;
        // When mode equals TYPE_LOCAL (4), the url is also the file path; for MODE_SINGLE,
        // MODE_LIST or MODE_GRID filePath stays null.
        if (mode == TYPE_LOCAL) {
            this.filePath = url;
        }
    }

    public ImageContent(int resId) {

        this.mode = MODE_SINGLE;
        this.resId = resId;
    }

    /**
     * This order is the parcel layout: the Parcel constructor reads the same twelve values in the
     * same sequence, so adding or moving a field on one side only makes every later field read the
     * wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        dest.writeInt(this.resId);
        dest.writeString(this.url);
        dest.writeInt(this.index);
        dest.writeLong(this.timestamp);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeParcelable(this.bounds, flags);
        dest.writeString(this.filePath);
        dest.writeString(this.displayPath);
        dest.writeLong(this.mediaId);
        dest.writeInt(this.uploadState);
    }

    protected ImageContent(Parcel in) {
        this.mode = in.readInt();
        this.resId = in.readInt();
        this.url = in.readString();
        this.index = in.readInt();
        this.timestamp = in.readLong();
        this.title = in.readString();
        this.description = in.readString();
        // Uses Rect's class loader; a null bounds written by writeParcelable comes back as null.
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
        this.filePath = in.readString();
        this.displayPath = in.readString();
        this.mediaId = in.readLong();
        this.uploadState = in.readInt();
    }

    public static final Parcelable.Creator<ImageContent> CREATOR = new Parcelable.Creator<ImageContent>() {
        @Override
        public ImageContent createFromParcel(Parcel source) {
            return new ImageContent(source);
        }

        @Override
        public ImageContent[] newArray(int size) {
            return new ImageContent[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
