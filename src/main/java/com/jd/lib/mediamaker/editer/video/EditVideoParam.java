package com.jd.lib.mediamaker.editer.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.util.ArrayList;

public class EditVideoParam extends BaseParam {


    /**
     * 列表数据
     */
    public ArrayList<LocalMedia> mediaList;
    /**
     * 允许裁剪
     */
    public boolean enableEdit = false;
    /**
     * 是否有视频
     */
    public boolean hasMedia() {
        // False for both a null and an empty list.
        return mediaList != null && mediaList.size() > 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Read order must match writeToParcel exactly: base fields, media list, enableEdit byte,
        // then outputPath.
        mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        enableEdit = in.readByte() != 0;
        outputPath = in.readString();
        followVideoId = in.readString();
        fromRecord = in.readByte() != 0;
        templateListParam = in.readString();
        videoListOption = in.readByte() != 0;
        readEditorFields(in);
    }

    private void readEditorFields(Parcel in) {
        maxDuration = in.readInt();
        minDuration = in.readInt();
        showClip = in.readByte() != 0;
        showFilter = in.readByte() != 0;
        showMusic = in.readByte() != 0;
        showCover = in.readByte() != 0;
        muteVideo = in.readByte() != 0;
        forceExport = in.readByte() != 0;
        newMusicStyle = in.readByte() != 0;
    }

    public String outputPath;
    /** The follow video that a recording was made along with (maker screen), or empty. */
    public String followVideoId;
    /** The media comes straight from the maker's recording. */
    public boolean fromRecord;
    /** The channel whose templates the quick-clip screen lists. */
    public String templateListParam;
    /** Handed to the quick-clip player with the clips (VideoPlayer.addVideos). */
    public boolean videoListOption;
    /** Longest video in seconds: a longer one opens the clip tool first (the range cutter's 15 s). */
    public int maxDuration = 15;
    /** Shortest clip in seconds (the range cutter's 3 s). */
    public int minDuration = 3;
    /** The editor's tools; each shows unless a caller turns it off. */
    public boolean showClip = true;
    public boolean showFilter = true;
    public boolean showMusic = true;
    public boolean showCover = true;
    /** The video's own sound is off (and stays off). */
    public boolean muteVideo;
    /** Exports even an unchanged single video. */
    public boolean forceExport;
    /** The music sheet of the new style (bottom panel, MusicDialogFragmentV2). */
    public boolean newMusicStyle;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mediaList);
        // Boolean stored as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        dest.writeByte(this.enableEdit ? (byte) 0x01 : (byte) 0x00);
        dest.writeString(this.outputPath);
        dest.writeString(this.followVideoId);
        dest.writeByte(this.fromRecord ? (byte) 0x01 : (byte) 0x00);
        dest.writeString(this.templateListParam);
        dest.writeByte(this.videoListOption ? (byte) 0x01 : (byte) 0x00);
        dest.writeInt(maxDuration);
        dest.writeInt(minDuration);
        dest.writeByte(showClip ? (byte) 1 : (byte) 0);
        dest.writeByte(showFilter ? (byte) 1 : (byte) 0);
        dest.writeByte(showMusic ? (byte) 1 : (byte) 0);
        dest.writeByte(showCover ? (byte) 1 : (byte) 0);
        dest.writeByte(muteVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(forceExport ? (byte) 1 : (byte) 0);
        dest.writeByte(newMusicStyle ? (byte) 1 : (byte) 0);
    }

    public EditVideoParam() {
        resolution = Resolution.P720;
    }

    /**
     * Duplicates readFromParcel's field order; both must change together with writeToParcel.
     */
    public EditVideoParam(Parcel in) {
        super(in);

        this.mediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        this.enableEdit = in.readByte() != 0x00;
        this.outputPath = in.readString();
        this.followVideoId = in.readString();
        this.fromRecord = in.readByte() != 0x00;
        this.templateListParam = in.readString();
        this.videoListOption = in.readByte() != 0x00;
        readEditorFields(in);
    }

    public static final Parcelable.Creator<EditVideoParam> CREATOR = new Parcelable.Creator<EditVideoParam>() {
        @Override
        public EditVideoParam createFromParcel(Parcel source) {
            return new EditVideoParam(source);
        }

        @Override
        public EditVideoParam[] newArray(int size) {
            return new EditVideoParam[size];
        }
    };
}
