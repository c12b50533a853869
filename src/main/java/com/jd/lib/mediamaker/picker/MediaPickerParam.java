/*
 * Carries the media picker's settings between screens through an Android Parcel: type filters,
 * counts, duration and size limits, feature switches and any media already selected. The base
 * class's fields go first, then this class's fields in one fixed order. writeToParcel,
 * readFromParcel and the Parcel constructor must list the same fields in the same order and with
 * the same types, or every later value is read from the wrong bytes. CREATOR builds new instances
 * through the Parcel constructor, while readFromParcel refills an existing one.
 */
package com.jd.lib.mediamaker.picker;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.lib.mediamaker.pub.PickerConstants;
import com.jd.lib.mediamaker.pub.Size;

import java.util.ArrayList;

/**
 * 选图页参数
 */
public class MediaPickerParam extends BaseParam {
    //选图类型
    public MmType.ALBUM albumType = MmType.ALBUM.BOTH;
    /**
     * Parcelled as its own value next to albumType, so the two can hold different types after a
     * round trip.
     */
    public MmType.ALBUM currentAlbumType = MmType.ALBUM.BOTH;
    //最大选择数
    public int maxSelectCount = PickerConstants.maxSelectCount;
    //视频最小时长
    public long minVideoDuration = PickerConstants.minDurationSec;
    //视频最大时长
    public long maxVideoDuration = PickerConstants.maxDurationSec;
    //打开方式
    public MmType.OPEN openType = MmType.OPEN.ALBUM;
    //哪一页唤起的选图页
    public MmType.FROM_TYPE fromType = MmType.FROM_TYPE.ALBUM;
    //选图限制
    public int selectLimit = 1;
    //已选的媒体
    public ArrayList<LocalMedia> selectedMedia;
    //图片最小尺寸（像素），为空不限
    public Size minSize;
    //选图页开关：原图、单击即选、视频编辑、分页加载、选后编辑、模板/礼物编辑、恢复/保留已选、已选列表
    public boolean allowOriginal;
    public boolean singleTapSelect;
    public boolean showVideoEdit;
    public boolean pagedLoad;
    public boolean editAfterPick;
    public boolean useTemplate;
    public boolean useGift;
    public boolean restoreMedia;
    public boolean keepSelection;
    public boolean showSelectedList;
    //压缩上限（MB）、素材页签
    public int compressSizeMb;
    public int materialIndex;
    //视频最长秒数；文件大小（字节）与时长（毫秒）的上下限，0 为不限
    public long maxVideoSeconds;
    public long sizeLimitMin;
    public long sizeLimitMax;
    public long durationLimitMin;
    public long durationLimitMax;
    //图片最小像素尺寸（预览页校验）
    public Size minPxLimitSize;
    //图片和视频可混选
    public boolean mixSelect;
    //空相册时不提示切换类型
    public boolean hideSwitch;

    /**
     * Leaves every field at its declared initializer: both album types BOTH, open type and source
     * ALBUM, counts and durations from PickerConstants, selectLimit 1, the list and sizes null,
     * switches false and the other numbers 0.
     */
    public MediaPickerParam() {}

    /**
     * Refills this instance in place from a parcel written by writeToParcel. It reads the same
     * sequence as the Parcel constructor, so a field added to one must be added to the other and
     * to writeToParcel at the same position.
     */
    @Override
    public void readFromParcel(Parcel in) {
        // The base class's data comes first on the wire, so its read must run before any of this
        // class's reads.
        super.readFromParcel(in);
        // Enums travel as ordinals, with -1 for null. A stored ordinal is mapped back through
        // values()[t], so reordering or inserting constants in MmType.ALBUM, OPEN or FROM_TYPE
        // changes what a written value decodes to. An ordinal past the end throws
        // ArrayIndexOutOfBoundsException.
        int t = in.readInt();
        this.albumType = t == -1 ? null : MmType.ALBUM.values()[t];
        t = in.readInt();
        this.currentAlbumType = t == -1 ? null : MmType.ALBUM.values()[t];
        this.maxSelectCount = in.readInt();
        this.minVideoDuration = in.readLong();
        this.maxVideoDuration = in.readLong();
        t = in.readInt();
        this.openType = t == -1 ? null : MmType.OPEN.values()[t];
        t = in.readInt();
        this.fromType = t == -1 ? null : MmType.FROM_TYPE.values()[t];
        this.selectLimit = in.readInt();
        // A list written as null by writeTypedList comes back null here. Otherwise each element is
        // rebuilt through LocalMedia.CREATOR, so only the fields LocalMedia writes survive.
        this.selectedMedia = in.createTypedArrayList(LocalMedia.CREATOR);
        // Size's own class loader is passed so the Parcelable class can be found. A null written
        // by writeParcelable reads back as null.
        this.minSize = in.readParcelable(Size.class.getClassLoader());
        // The booleans follow wire order, which starts with mixSelect and hideSwitch and differs
        // from the field declaration order. The order used in writeToParcel is the one that
        // counts.
        this.mixSelect = in.readByte() != 0;
        this.hideSwitch = in.readByte() != 0;
        this.allowOriginal = in.readByte() != 0;
        this.singleTapSelect = in.readByte() != 0;
        this.showVideoEdit = in.readByte() != 0;
        this.pagedLoad = in.readByte() != 0;
        this.editAfterPick = in.readByte() != 0;
        this.useTemplate = in.readByte() != 0;
        this.useGift = in.readByte() != 0;
        this.restoreMedia = in.readByte() != 0;
        this.keepSelection = in.readByte() != 0;
        this.showSelectedList = in.readByte() != 0;
        this.compressSizeMb = in.readInt();
        this.materialIndex = in.readInt();
        this.maxVideoSeconds = in.readLong();
        this.sizeLimitMin = in.readLong();
        this.sizeLimitMax = in.readLong();
        this.durationLimitMin = in.readLong();
        this.durationLimitMax = in.readLong();
        this.minPxLimitSize = in.readParcelable(Size.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first to match super.readFromParcel and super(in) on the reading side.
        super.writeToParcel(dest, flags);
        // A null enum becomes -1 so the reader can tell it apart from ordinal 0.
        dest.writeInt(this.albumType == null ? -1 : this.albumType.ordinal());
        dest.writeInt(this.currentAlbumType == null ? -1 : this.currentAlbumType.ordinal());
        dest.writeInt(this.maxSelectCount);
        dest.writeLong(this.minVideoDuration);
        dest.writeLong(this.maxVideoDuration);
        dest.writeInt(this.openType == null ? -1 : this.openType.ordinal());
        dest.writeInt(this.fromType == null ? -1 : this.fromType.ordinal());
        dest.writeInt(this.selectLimit);
        // A null list is accepted and recorded, so the reader gets null back rather than an empty
        // list.
        dest.writeTypedList(selectedMedia);
        dest.writeParcelable(minSize, flags);
        // Each flag takes one byte, 1 for true and 0 for false. The readers treat any non-zero
        // byte as true.
        dest.writeByte(mixSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(hideSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(allowOriginal ? (byte) 1 : (byte) 0);
        dest.writeByte(singleTapSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(showVideoEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(pagedLoad ? (byte) 1 : (byte) 0);
        dest.writeByte(editAfterPick ? (byte) 1 : (byte) 0);
        dest.writeByte(useTemplate ? (byte) 1 : (byte) 0);
        dest.writeByte(useGift ? (byte) 1 : (byte) 0);
        dest.writeByte(restoreMedia ? (byte) 1 : (byte) 0);
        dest.writeByte(keepSelection ? (byte) 1 : (byte) 0);
        dest.writeByte(showSelectedList ? (byte) 1 : (byte) 0);
        dest.writeInt(compressSizeMb);
        dest.writeInt(materialIndex);
        dest.writeLong(maxVideoSeconds);
        dest.writeLong(sizeLimitMin);
        dest.writeLong(sizeLimitMax);
        dest.writeLong(durationLimitMin);
        dest.writeLong(durationLimitMax);
        dest.writeParcelable(minPxLimitSize, flags);
    }

    /**
     * Used by CREATOR. It repeats readFromParcel's reads after super(in) instead of calling it, so
     * both must be edited together.
     */
    public MediaPickerParam(Parcel in) {
        super(in);
        int t = in.readInt();
        this.albumType = t == -1 ? null : MmType.ALBUM.values()[t];
        t = in.readInt();
        this.currentAlbumType = t == -1 ? null : MmType.ALBUM.values()[t];
        this.maxSelectCount = in.readInt();
        this.minVideoDuration = in.readLong();
        this.maxVideoDuration = in.readLong();
        t = in.readInt();
        this.openType = t == -1 ? null : MmType.OPEN.values()[t];
        t = in.readInt();
        this.fromType = t == -1 ? null : MmType.FROM_TYPE.values()[t];
        this.selectLimit = in.readInt();
        this.selectedMedia = in.createTypedArrayList(LocalMedia.CREATOR);
        this.minSize = in.readParcelable(Size.class.getClassLoader());
        this.mixSelect = in.readByte() != 0;
        this.hideSwitch = in.readByte() != 0;
        this.allowOriginal = in.readByte() != 0;
        this.singleTapSelect = in.readByte() != 0;
        this.showVideoEdit = in.readByte() != 0;
        this.pagedLoad = in.readByte() != 0;
        this.editAfterPick = in.readByte() != 0;
        this.useTemplate = in.readByte() != 0;
        this.useGift = in.readByte() != 0;
        this.restoreMedia = in.readByte() != 0;
        this.keepSelection = in.readByte() != 0;
        this.showSelectedList = in.readByte() != 0;
        this.compressSizeMb = in.readInt();
        this.materialIndex = in.readInt();
        this.maxVideoSeconds = in.readLong();
        this.sizeLimitMin = in.readLong();
        this.sizeLimitMax = in.readLong();
        this.durationLimitMin = in.readLong();
        this.durationLimitMax = in.readLong();
        this.minPxLimitSize = in.readParcelable(Size.class.getClassLoader());
    }

    /**
     * createFromParcel goes through the Parcel constructor, so a fresh object is filled in wire
     * order. newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<MediaPickerParam> CREATOR = new Parcelable.Creator<MediaPickerParam>() {
        @Override
        public MediaPickerParam createFromParcel(Parcel source) {
            return new MediaPickerParam(source);
        }

        @Override
        public MediaPickerParam[] newArray(int size) {
            return new MediaPickerParam[size];
        }
    };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
