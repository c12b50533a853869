/*
 * Groups the photos and videos of one album folder for the picker. It holds the folder's display
 * name, a cover path, a checked flag and count, and a separate list of items that met the
 * selection rules. The no-argument constructor wraps all three lists with
 * Collections.synchronizedList, while the setters store whatever list they are given. Parcelling
 * carries the name, cover, checked state and both media lists. checkedList is not written, so a
 * copy made by CREATOR starts with an empty one.
 */
package com.jd.lib.mediamaker.picker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalMediaFolder implements Parcelable {

    private String name = "";
    private String firstImagePath;
    private List<LocalMedia> photoList;
    private List<LocalMedia> videoList;
    /**
     * Holds whatever setCheckedNum stored; it is not computed from checkedList.
     */
    private int checkedNum;
    private boolean checked;
    // 满足选中条件列表
    private List<LocalMedia> checkedList;

    public LocalMediaFolder(){
        photoList = Collections.synchronizedList(new ArrayList<>());
        videoList = Collections.synchronizedList(new ArrayList<>());
        checkedList = Collections.synchronizedList(new ArrayList<>());
    }
    
    /**
     * Reads in writeToParcel's order. The media lists are the lists created by the parcel, without
     * the synchronized wrapper the default constructor adds.
     */
    public LocalMediaFolder(Parcel in) {
        this.checkedList = Collections.synchronizedList(new ArrayList<>());
        this.name = in.readString();
        this.firstImagePath = in.readString();
        this.checkedNum = in.readInt();
        this.checked = in.readByte() != 0;
        this.photoList = in.createTypedArrayList(LocalMedia.CREATOR);
        this.videoList = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LocalMedia> getCheckedList() {
        return checkedList;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    /**
     * Counts photos and videos together, treating a null list as empty. For example, 5 photos and
     * 2 videos give 7.
     */
    public int getImageNum() {
        int imgSize = photoList == null ? 0 : photoList.size();
        imgSize += videoList == null ? 0 : videoList.size();
        return imgSize;
    }

    public String getName() {
        // A null name set through setName reads back as an empty string.
        return name == null ? "" : name;
    }

    /**
     * Photos and videos together, newest first.
     */
    public List<LocalMedia> getAllMedias() {
        // Builds a new list on each call, so sorting never reorders photoList or videoList.
        // LocalMedia dates are not parcelled, so items read from a parcel all have date 0. Because
        // Collections.sort is stable, such ties keep photos before videos, each in its list order.
        List<LocalMedia> all = new ArrayList<>();
        if (photoList != null) all.addAll(photoList);
        if (videoList != null) all.addAll(videoList);
        Collections.sort(all, (a, b) -> Long.compare(b.getDate(), a.getDate()));
        return all;
    }

    public List<LocalMedia> getPhotoList() {
        return photoList;
    }

    public List<LocalMedia> getVideoList() {
        return videoList;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Refills an existing folder and leaves checkedList untouched.
     */
    public void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.firstImagePath = in.readString();
        this.checkedNum = in.readInt();
        this.checked = in.readByte() != 0;
        this.photoList = in.createTypedArrayList(LocalMedia.CREATOR);
        this.videoList = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    public void setCheckedList(List<LocalMedia> checkedList) {
        this.checkedList = checkedList;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoList(List<LocalMedia> photoList) {
        this.photoList = photoList;
    }

    public void setVideoList(List<LocalMedia> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "LocalMediaFolder{" +
                "name='" + name + '\'' +
                ", firstImagePath='" + firstImagePath + '\'' +
                ", imageNum=" + getImageNum() +
                ", checkedNum=" + checkedNum +
                ", isChecked=" + checked +
                ", photoList=" + photoList +
                ", videoList=" + videoList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.firstImagePath);
        dest.writeInt(this.checkedNum);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // Each element goes through LocalMedia's parcel format, so LocalMedia fields it does not
        // write are lost in the copy.
        dest.writeTypedList(this.photoList);
        dest.writeTypedList(this.videoList);
    }

    public static final Parcelable.Creator<LocalMediaFolder> CREATOR = new Parcelable.Creator<LocalMediaFolder>() {
        @Override
        public LocalMediaFolder createFromParcel(Parcel source) {
            return new LocalMediaFolder(source);
        }

        @Override
        public LocalMediaFolder[] newArray(int size) {
            return new LocalMediaFolder[size];
        }
    };
}
