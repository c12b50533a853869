/*
 * Carries the cutter's media list, source type and control flags across a Parcel. writeToParcel
 * and both read paths, readFromParcel and the Parcel constructor used by CREATOR, must keep one
 * field order after the base fields. That order is the media list, the source-type ordinal, and
 * then the reset, rotate and drag bytes.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

/**
 * 可选切图参数
 */
public class CutPhotoParam extends BaseParam {

    public ArrayList<LocalMedia> mediaList;
    public MmType.FROM_TYPE fromType = MmType.FROM_TYPE.ALBUM;
    /** Whether the cutter shows its reset and rotate buttons, and lets the frame be dragged. */
    public boolean showReset = true;
    public boolean showRotate = true;
    public boolean cutRectDrag = true;

    public CutPhotoParam() {
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpFromType = in.readInt();
        // The source type travels as its enum ordinal, with -1 meaning null, so reordering the
        // enum's constants changes which type an ordinal in a parcel maps to.
        fromType = tmpFromType == -1 ? null : MmType.FROM_TYPE.values()[tmpFromType];
        showReset = in.readByte() != 0;
        showRotate = in.readByte() != 0;
        cutRectDrag = in.readByte() != 0;
    }

    public boolean hasMedia() {
        return mediaList != null && mediaList.size() > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.mediaList);
        dest.writeInt(this.fromType == null ? -1 : this.fromType.ordinal());
        // Each boolean is written as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(showReset ? (byte) 1 : (byte) 0);
        dest.writeByte(showRotate ? (byte) 1 : (byte) 0);
        dest.writeByte(cutRectDrag ? (byte) 1 : (byte) 0);
    }

    public CutPhotoParam(Parcel in) {
        // The constructor reads fields in exactly the order of readFromParcel, so any field added
        // to one of them must be added to both at the same position.
        super(in);
        this.mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpFromType = in.readInt();
        this.fromType = tmpFromType == -1 ? null : MmType.FROM_TYPE.values()[tmpFromType];
        this.showReset = in.readByte() != 0;
        this.showRotate = in.readByte() != 0;
        this.cutRectDrag = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CutPhotoParam> CREATOR = new Parcelable.Creator<CutPhotoParam>() {
        @Override
        public CutPhotoParam createFromParcel(Parcel source) {
            return new CutPhotoParam(source);
        }

        @Override
        public CutPhotoParam[] newArray(int size) {
            return new CutPhotoParam[size];
        }
    };
}
