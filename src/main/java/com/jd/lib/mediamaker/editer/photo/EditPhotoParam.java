/*
 * Carries the photo editor's selection limits, media list, source type, tool toggles and image
 * size limit across a Parcel. The no-argument constructor sets the defaults for a new request,
 * while both Parcel paths overwrite every field from the parcel. writeToParcel, readFromParcel and
 * the Parcel constructor share one field order after the base fields. getMaxSelectCount caps the
 * upper selection limit when it is read.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

/**
 * 可选合图参数
 */
public class EditPhotoParam extends BaseParam {

    /**
     * These are the lower and upper selection counts; the upper one is capped at read time by
     * getMaxSelectCount.
     */
    public int minSelectCount;
    public int maxSelectCount;
    public ArrayList<LocalMedia> mediaList;
    public MmType.FROM_TYPE fromType = MmType.FROM_TYPE.ALBUM;
    /** The template editor's tools (filter, text, cut, templates) and the cutter's controls. */
    public boolean showFilter = true;
    public boolean showText = true;
    public boolean showCut = true;
    public boolean showTemplate = true;
    public boolean cutShowRatio = true;
    public boolean cutShowRotate = true;
    public boolean cutShowMirror = true;
    public boolean cutShowReset = true;
    /** The largest edited picture, in MB; 0 for no limit. */
    public int maxImageSizeMb;
    /** The photo editor's paint and mosaic tools, its music strip (with the host's config) and its add button. */
    public boolean paintEnabled;
    public boolean mosaicEnabled;
    public boolean musicNewStyle;
    public boolean showAddButton;

    public EditPhotoParam() {
        // displayCamera and showEditCover come from BaseParam and default to on here, along with
        // paint, mosaic and the add button, while musicNewStyle stays false and maxImageSizeMb
        // stays 0.
        this.displayCamera = true;
        this.showEditCover = true;
        this.paintEnabled = true;
        this.mosaicEnabled = true;
        this.showAddButton = true;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // These reads must mirror writeToParcel field for field, because one read out of step
        // shifts every later field, for example an int read out of the flag bytes.
        minSelectCount = in.readInt();
        maxSelectCount = in.readInt();
        mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpFromType = in.readInt();
        // An ordinal of -1 restores a null source type; any other value indexes
        // FROM_TYPE.values(), so it must still be a valid ordinal for the enum.
        fromType = tmpFromType == -1 ? null : MmType.FROM_TYPE.values()[tmpFromType];
        showFilter = in.readByte() != 0;
        showText = in.readByte() != 0;
        showCut = in.readByte() != 0;
        showTemplate = in.readByte() != 0;
        cutShowRatio = in.readByte() != 0;
        cutShowRotate = in.readByte() != 0;
        cutShowMirror = in.readByte() != 0;
        cutShowReset = in.readByte() != 0;
        maxImageSizeMb = in.readInt();
        paintEnabled = in.readByte() != 0;
        mosaicEnabled = in.readByte() != 0;
        musicNewStyle = in.readByte() != 0;
        showAddButton = in.readByte() != 0;
    }

    public int getMaxSelectCount() {
        // The limit is capped at 10 and the capped value is stored back, so a request for 15
        // returns 10 and a later writeToParcel writes 10; the minimum is returned as given.
        if (maxSelectCount > 10) {
            maxSelectCount = 10;
        }
        return maxSelectCount;
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public boolean hasMedia() {
        // This is true only for a non-null list with at least one item.
        return mediaList != null && mediaList.size() > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.minSelectCount);
        dest.writeInt(this.maxSelectCount);
        dest.writeTypedList(this.mediaList);
        // Write order is min, max, media list, the fromType ordinal, then the tool flags and size
        // limit; every read path must use
        // the same order.
        dest.writeInt(this.fromType == null ? -1 : this.fromType.ordinal());
        dest.writeByte(this.showFilter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showText ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTemplate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cutShowRatio ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cutShowRotate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cutShowMirror ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cutShowReset ? (byte) 1 : (byte) 0);
        // The size limit is the only int among the trailing flags, sitting between cutShowReset
        // and paintEnabled, and both readers take it with readInt at the same position.
        dest.writeInt(this.maxImageSizeMb);
        dest.writeByte(this.paintEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mosaicEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.musicNewStyle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showAddButton ? (byte) 1 : (byte) 0);
    }

    public EditPhotoParam(Parcel in) {
        super(in);
        // These reads follow the same order as readFromParcel, and CREATOR builds every parcelled
        // instance through this constructor.
        this.minSelectCount = in.readInt();
        this.maxSelectCount = in.readInt();
        this.mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpFromType = in.readInt();
        this.fromType = tmpFromType == -1 ? null : MmType.FROM_TYPE.values()[tmpFromType];
        this.showFilter = in.readByte() != 0;
        this.showText = in.readByte() != 0;
        this.showCut = in.readByte() != 0;
        this.showTemplate = in.readByte() != 0;
        this.cutShowRatio = in.readByte() != 0;
        this.cutShowRotate = in.readByte() != 0;
        this.cutShowMirror = in.readByte() != 0;
        this.cutShowReset = in.readByte() != 0;
        this.maxImageSizeMb = in.readInt();
        this.paintEnabled = in.readByte() != 0;
        this.mosaicEnabled = in.readByte() != 0;
        this.musicNewStyle = in.readByte() != 0;
        this.showAddButton = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EditPhotoParam> CREATOR = new Parcelable.Creator<EditPhotoParam>() {
        @Override
        public EditPhotoParam createFromParcel(Parcel source) {
            return new EditPhotoParam(source);
        }

        @Override
        public EditPhotoParam[] newArray(int size) {
            return new EditPhotoParam[size];
        }
    };
}
