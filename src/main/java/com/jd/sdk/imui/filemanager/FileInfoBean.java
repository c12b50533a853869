package com.jd.sdk.imui.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file of the file manager's lists: where it is, its name, its size as shown, its extension
 * and icon, and whether it is picked. Handed between the manager and its search page.
 */
public class FileInfoBean implements Parcelable {
    public String filePath;
    public String fileName;
    public String fileSize;
    public String fileExtName;
    public int fileExtIcon;
    public boolean isSelected;

    public FileInfoBean() {
    }

    protected FileInfoBean(Parcel in) {
        filePath = in.readString();
        fileName = in.readString();
        fileSize = in.readString();
        fileExtName = in.readString();
        fileExtIcon = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeString(fileExtName);
        dest.writeInt(fileExtIcon);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileInfoBean> CREATOR = new Creator<FileInfoBean>() {
        @Override
        public FileInfoBean createFromParcel(Parcel in) {
            return new FileInfoBean(in);
        }

        @Override
        public FileInfoBean[] newArray(int size) {
            return new FileInfoBean[size];
        }
    };
}
