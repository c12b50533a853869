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

    public CutPhotoParam() {
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpFromType = in.readInt();
        // The enum is restored by ordinal, with -1 meaning null; the read order must match
        // writeToParcel and reordering FROM_TYPE constants breaks values already written.
        fromType = tmpFromType == -1 ? null : MmType.FROM_TYPE.values()[tmpFromType];
    }

    public boolean hasMedia() {
        return mediaList != null && mediaList.size() > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.mediaList);
        // Field order here must mirror both readFromParcel and the Parcel constructor.
        dest.writeInt(this.fromType == null ? -1 : this.fromType.ordinal());
    }

    public CutPhotoParam(Parcel in) {
        super(in);
        this.mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpFromType = in.readInt();
        this.fromType = tmpFromType == -1 ? null : MmType.FROM_TYPE.values()[tmpFromType];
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
