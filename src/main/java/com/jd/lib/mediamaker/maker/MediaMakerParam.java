/*
 * Parcelable launch options for the media maker screen: the selection, the count limit, source and
 * open type, allowed capture kinds and the maker's own switches. writeToParcel fixes the order
 * after BaseParam's fields. readFromParcel and the Parcel constructor must read the fields back in
 * exactly that order.
 */
package com.jd.lib.mediamaker.maker;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

public class MediaMakerParam extends BaseParam{

    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    //最多允许选择几张
    public int maxCount = 9;

    /**
     * The OTHER default only applies to new instances. A parcel that carried null reads back as
     * null, not OTHER.
     */
    public MmType.FROM_TYPE fromType = MmType.FROM_TYPE.OTHER;

    public MmType.OPEN openType;

    //允许拍照、拍视频、全部
    public MmType.ALLOW_TAKE_TYPE allowTakeType = MmType.ALLOW_TAKE_TYPE.ALL;

    // The maker screen's own switches (JdmmMediaMakerActivity and its panels).
    public String channel;
    public String cate3Id;
    public String cacheKey;
    public boolean showAlbum = true;
    public boolean needEdit;
    public boolean singleEdit;
    public boolean propEnabled;
    public boolean followEnabled;
    public boolean showFollowVideo;
    public boolean jumpEvaluate;
    public boolean isHasModeSwitch;
    public boolean isOpenTemplateEditor;
    public boolean giftMode;
    // Seconds.
    public int minVideoDuration;
    // Megabytes; 0 or less means no limit.
    public int maxImageSizeMb;

    public MediaMakerParam() {
        // The camera and the cover editing are on for the maker, as for the photo editor.
        displayCamera = true;
        showEditCover = true;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        selectedMedia = parcel.createTypedArrayList(LocalMedia.CREATOR);
        maxCount = parcel.readInt();

        // Enums travel as ordinals, with -1 standing for null. Reordering constants in MmType
        // therefore changes what a parcel decodes to: ordinal 1 becomes whichever constant is
        // second when the parcel is read.
        int i = parcel.readInt();
        fromType = i == -1 ? null : MmType.FROM_TYPE.values()[i];

        i = parcel.readInt();
        openType = i == -1 ? null : MmType.OPEN.values()[i];

        i = parcel.readInt();
        allowTakeType = i == -1 ? null : MmType.ALLOW_TAKE_TYPE.values()[i];
        readMakerFields(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(selectedMedia);
        dest.writeInt(maxCount);
        dest.writeInt(fromType == null ? -1 : fromType.ordinal());
        dest.writeInt(openType == null ? -1 : openType.ordinal());
        dest.writeInt(allowTakeType == null ? -1 : allowTakeType.ordinal());
        // The three strings, the flag array and the two ints written from here on are read back by
        // readMakerFields in this same order.
        dest.writeString(channel);
        dest.writeString(cate3Id);
        dest.writeString(cacheKey);
        // The ten flags are written as one array in this fixed order. readMakerFields allocates
        // exactly ten slots and maps each index to a field. readBooleanArray rejects a length
        // mismatch, so adding a flag means growing both arrays and keeping the positions matched.
        dest.writeBooleanArray(new boolean[]{showAlbum, needEdit, singleEdit, propEnabled, followEnabled,
                showFollowVideo, jumpEvaluate, isHasModeSwitch, isOpenTemplateEditor, giftMode});
        dest.writeInt(minVideoDuration);
        dest.writeInt(maxImageSizeMb);
    }

    public boolean canJumpEvaluate() {
        return jumpEvaluate;
    }

    /**
     * This is the shared tail of both read paths. It must run last, after the enum ordinals, to
     * mirror writeToParcel.
     */
    private void readMakerFields(Parcel in) {
        channel = in.readString();
        cate3Id = in.readString();
        cacheKey = in.readString();
        boolean[] flags = new boolean[10];
        in.readBooleanArray(flags);
        showAlbum = flags[0];
        needEdit = flags[1];
        singleEdit = flags[2];
        propEnabled = flags[3];
        followEnabled = flags[4];
        showFollowVideo = flags[5];
        jumpEvaluate = flags[6];
        isHasModeSwitch = flags[7];
        isOpenTemplateEditor = flags[8];
        giftMode = flags[9];
        minVideoDuration = in.readInt();
        maxImageSizeMb = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special-content flags are reported.
        return 0;
    }

    /**
     * Duplicates the reading done by readFromParcel(Parcel); the two must be changed together and stay in step
     * with writeToParcel.
     */
    public MediaMakerParam(Parcel in) {
        super(in);
        selectedMedia = in.createTypedArrayList(LocalMedia.CREATOR);
        maxCount = in.readInt();

        int i = in.readInt();
        fromType = i == -1 ? null : MmType.FROM_TYPE.values()[i];

        i = in.readInt();
        openType = i == -1 ? null : MmType.OPEN.values()[i];

        i = in.readInt();
        allowTakeType = i == -1 ? null : MmType.ALLOW_TAKE_TYPE.values()[i];
        readMakerFields(in);
    }

    /**
     * Android's Parcel machinery uses this to rebuild instances. It goes through the Parcel
     * constructor, not through readFromParcel.
     */
    public static final Parcelable.Creator<MediaMakerParam> CREATOR = new Parcelable.Creator<MediaMakerParam>() {
        @Override
        public MediaMakerParam createFromParcel(Parcel in) {
            return new MediaMakerParam(in);
        }

        @Override
        public MediaMakerParam[] newArray(int size) {
            return new MediaMakerParam[size];
        }
    };
}
