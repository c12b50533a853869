package com.jd.lib.mediamaker.base;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.editer.video.Resolution;
import com.jd.lib.mediamaker.pub.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by the media screens (maker, picker, photo and video editors), filled through
 * ParamBuilder and handed to the screens in an Intent extra. A subclass writes its own fields after
 * these and reads them back in the same order.
 */
public class BaseParam implements Parcelable {
    public String album;
    public String bgm;
    public String cameraTitle;
    public String videoURL;
    public String workPath;
    public String tamplateId;
    public String shootText;
    public String okText;
    public String codecAACMime;
    public String muxerAACMime;
    public String decodeTip;
    public String progressTip;
    public String extraInfo;
    public String businessId;
    public String subSource;
    public String bizSource;
    public String requestId;
    public String jRtfParams;
    public String giftTitle;
    public String giftSubtitle;
    public String minVideoRatio;
    public String maxVideoRatio;
    public boolean showTitleBar;
    public boolean progressEnable;
    public boolean showGuide;
    public boolean stickerEnable;
    public boolean transitionEnable;
    public boolean cutEnable;
    public boolean saveToAlbum;
    public boolean filterEnable;
    public boolean clipEnable;
    public boolean coverEnable;
    public boolean videoEnable;
    public boolean pictureEnable;
    public boolean keepOriginal;
    public boolean clipVideoEnable;
    public boolean loopPlay;
    public boolean singleSelect;
    public boolean muteEnable;
    public boolean draftEnable;
    public boolean durationEnable;
    public boolean saveEnable;
    public boolean publishEnable;
    public boolean exitConfirm;
    public boolean compressEnable;
    public boolean countdownEnable;
    public boolean volumeEnable;
    public boolean shareEnable;
    public boolean frontCamera;
    public boolean longPressRecord;
    public boolean flashEnable;
    public boolean watermarkEnable;
    public boolean autoPlay;
    public boolean speedEnable;
    public boolean templateEnable;
    public boolean musicEnable;
    public boolean beautyEnable;
    public boolean textEnable;
    public boolean mirrorEnable;
    public boolean gridEnable;
    public boolean fullScreen;
    public boolean displayCamera;
    public boolean showEditCover;
    public boolean useSystemAlbum;
    public boolean showOrigin;
    public boolean showEasyClip;
    public boolean useSingleEditor;
    public boolean skipCompress;
    public int coverIndex;
    public int pageIndex;
    public int start;
    public int end;
    public int width;
    public int height;
    public int frame;
    public int bitRate;
    public int limit;
    public int jpegQuality;
    public int rotation;
    public int cameraIndex;
    public int filterIndex;
    public int tabIndex;
    public int level;
    public int maxCount;
    public int imageMaxWidth;
    public int imageMaxHeight;
    public int imageMinWidth;
    public int imageMinHeight;
    public int videoMaxWidth;
    public int videoMaxHeight;
    public int videoMinWidth;
    public int videoMinHeight;
    public int videoMaxWidthUnrotated;
    public int videoMaxHeightUnrotated;
    public int videoMinWidthUnrotated;
    public int videoMinHeightUnrotated;
    public long minTime;
    public long maxTime;
    public int maxImageFileSize;
    public int maxVideoFileSize;
    public long videoMaxDuration;
    public Size editMaxSize;
    /** The smallest crop the cutter allows, in picture pixels. */
    public Size minImageSize;
    /** The ratio (width:height) of the CUSTOM crop frame. */
    public Size customImageRate;
    public Size videoMaxSize;
    public List<CutImageType> cutImageTypes;
    public TransitionAnim transitionAnim = TransitionAnim.NONE;
    public Resolution resolution;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /** Free-form data of the caller; it stays in this process and is not parcelled. */
    public Object extra;

    public BaseParam() {
    }

    /**
     * Reads the base fields only: a subclass constructor reads its own fields after this, so the
     * overridable readFromParcel (which reads them too) must not run here.
     */
    protected BaseParam(Parcel in) {
        readBaseFields(in);
    }

    public void readFromParcel(Parcel in) {
        readBaseFields(in);
    }

    private void readBaseFields(Parcel in) {
        album = in.readString();
        bgm = in.readString();
        cameraTitle = in.readString();
        videoURL = in.readString();
        workPath = in.readString();
        tamplateId = in.readString();
        shootText = in.readString();
        okText = in.readString();
        codecAACMime = in.readString();
        muxerAACMime = in.readString();
        decodeTip = in.readString();
        progressTip = in.readString();
        extraInfo = in.readString();
        businessId = in.readString();
        subSource = in.readString();
        bizSource = in.readString();
        requestId = in.readString();
        jRtfParams = in.readString();
        giftTitle = in.readString();
        giftSubtitle = in.readString();
        minVideoRatio = in.readString();
        maxVideoRatio = in.readString();
        showTitleBar = in.readByte() != 0;
        progressEnable = in.readByte() != 0;
        showGuide = in.readByte() != 0;
        stickerEnable = in.readByte() != 0;
        transitionEnable = in.readByte() != 0;
        cutEnable = in.readByte() != 0;
        saveToAlbum = in.readByte() != 0;
        filterEnable = in.readByte() != 0;
        clipEnable = in.readByte() != 0;
        coverEnable = in.readByte() != 0;
        videoEnable = in.readByte() != 0;
        pictureEnable = in.readByte() != 0;
        keepOriginal = in.readByte() != 0;
        clipVideoEnable = in.readByte() != 0;
        loopPlay = in.readByte() != 0;
        singleSelect = in.readByte() != 0;
        muteEnable = in.readByte() != 0;
        draftEnable = in.readByte() != 0;
        durationEnable = in.readByte() != 0;
        saveEnable = in.readByte() != 0;
        publishEnable = in.readByte() != 0;
        exitConfirm = in.readByte() != 0;
        compressEnable = in.readByte() != 0;
        countdownEnable = in.readByte() != 0;
        volumeEnable = in.readByte() != 0;
        shareEnable = in.readByte() != 0;
        frontCamera = in.readByte() != 0;
        longPressRecord = in.readByte() != 0;
        flashEnable = in.readByte() != 0;
        watermarkEnable = in.readByte() != 0;
        autoPlay = in.readByte() != 0;
        speedEnable = in.readByte() != 0;
        templateEnable = in.readByte() != 0;
        musicEnable = in.readByte() != 0;
        beautyEnable = in.readByte() != 0;
        textEnable = in.readByte() != 0;
        mirrorEnable = in.readByte() != 0;
        gridEnable = in.readByte() != 0;
        fullScreen = in.readByte() != 0;
        displayCamera = in.readByte() != 0;
        showEditCover = in.readByte() != 0;
        useSystemAlbum = in.readByte() != 0;
        showOrigin = in.readByte() != 0;
        showEasyClip = in.readByte() != 0;
        useSingleEditor = in.readByte() != 0;
        skipCompress = in.readByte() != 0;
        coverIndex = in.readInt();
        pageIndex = in.readInt();
        start = in.readInt();
        end = in.readInt();
        width = in.readInt();
        height = in.readInt();
        frame = in.readInt();
        bitRate = in.readInt();
        limit = in.readInt();
        jpegQuality = in.readInt();
        rotation = in.readInt();
        cameraIndex = in.readInt();
        filterIndex = in.readInt();
        tabIndex = in.readInt();
        level = in.readInt();
        maxCount = in.readInt();
        imageMaxWidth = in.readInt();
        imageMaxHeight = in.readInt();
        imageMinWidth = in.readInt();
        imageMinHeight = in.readInt();
        videoMaxWidth = in.readInt();
        videoMaxHeight = in.readInt();
        videoMinWidth = in.readInt();
        videoMinHeight = in.readInt();
        videoMaxWidthUnrotated = in.readInt();
        videoMaxHeightUnrotated = in.readInt();
        videoMinWidthUnrotated = in.readInt();
        videoMinHeightUnrotated = in.readInt();
        minTime = in.readLong();
        maxTime = in.readLong();
        maxImageFileSize = in.readInt();
        maxVideoFileSize = in.readInt();
        videoMaxDuration = in.readLong();
        editMaxSize = readSize(in);
        minImageSize = readSize(in);
        customImageRate = readSize(in);
        videoMaxSize = readSize(in);
        int count = in.readInt();
        if (count < 0) {
            cutImageTypes = null;
        } else {
            cutImageTypes = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                cutImageTypes.add(CutImageType.values()[in.readInt()]);
            }
        }
        int t = in.readInt();
        transitionAnim = t == -1 ? null : TransitionAnim.values()[t];
        t = in.readInt();
        resolution = t == -1 ? null : Resolution.values()[t];
        t = in.readInt();
        compressFormat = t == -1 ? null : Bitmap.CompressFormat.values()[t];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(album);
        dest.writeString(bgm);
        dest.writeString(cameraTitle);
        dest.writeString(videoURL);
        dest.writeString(workPath);
        dest.writeString(tamplateId);
        dest.writeString(shootText);
        dest.writeString(okText);
        dest.writeString(codecAACMime);
        dest.writeString(muxerAACMime);
        dest.writeString(decodeTip);
        dest.writeString(progressTip);
        dest.writeString(extraInfo);
        dest.writeString(businessId);
        dest.writeString(subSource);
        dest.writeString(bizSource);
        dest.writeString(requestId);
        dest.writeString(jRtfParams);
        dest.writeString(giftTitle);
        dest.writeString(giftSubtitle);
        dest.writeString(minVideoRatio);
        dest.writeString(maxVideoRatio);
        dest.writeByte(showTitleBar ? (byte) 1 : (byte) 0);
        dest.writeByte(progressEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(showGuide ? (byte) 1 : (byte) 0);
        dest.writeByte(stickerEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(transitionEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(cutEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(saveToAlbum ? (byte) 1 : (byte) 0);
        dest.writeByte(filterEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(clipEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(coverEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(videoEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(pictureEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(keepOriginal ? (byte) 1 : (byte) 0);
        dest.writeByte(clipVideoEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(loopPlay ? (byte) 1 : (byte) 0);
        dest.writeByte(singleSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(muteEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(draftEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(durationEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(saveEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(publishEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(exitConfirm ? (byte) 1 : (byte) 0);
        dest.writeByte(compressEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(countdownEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(volumeEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(shareEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(frontCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(longPressRecord ? (byte) 1 : (byte) 0);
        dest.writeByte(flashEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(watermarkEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(autoPlay ? (byte) 1 : (byte) 0);
        dest.writeByte(speedEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(templateEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(musicEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(beautyEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(textEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(mirrorEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(gridEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(fullScreen ? (byte) 1 : (byte) 0);
        dest.writeByte(displayCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(showEditCover ? (byte) 1 : (byte) 0);
        dest.writeByte(useSystemAlbum ? (byte) 1 : (byte) 0);
        dest.writeByte(showOrigin ? (byte) 1 : (byte) 0);
        dest.writeByte(showEasyClip ? (byte) 1 : (byte) 0);
        dest.writeByte(useSingleEditor ? (byte) 1 : (byte) 0);
        dest.writeByte(skipCompress ? (byte) 1 : (byte) 0);
        dest.writeInt(coverIndex);
        dest.writeInt(pageIndex);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(frame);
        dest.writeInt(bitRate);
        dest.writeInt(limit);
        dest.writeInt(jpegQuality);
        dest.writeInt(rotation);
        dest.writeInt(cameraIndex);
        dest.writeInt(filterIndex);
        dest.writeInt(tabIndex);
        dest.writeInt(level);
        dest.writeInt(maxCount);
        dest.writeInt(imageMaxWidth);
        dest.writeInt(imageMaxHeight);
        dest.writeInt(imageMinWidth);
        dest.writeInt(imageMinHeight);
        dest.writeInt(videoMaxWidth);
        dest.writeInt(videoMaxHeight);
        dest.writeInt(videoMinWidth);
        dest.writeInt(videoMinHeight);
        dest.writeInt(videoMaxWidthUnrotated);
        dest.writeInt(videoMaxHeightUnrotated);
        dest.writeInt(videoMinWidthUnrotated);
        dest.writeInt(videoMinHeightUnrotated);
        dest.writeLong(minTime);
        dest.writeLong(maxTime);
        dest.writeInt(maxImageFileSize);
        dest.writeInt(maxVideoFileSize);
        dest.writeLong(videoMaxDuration);
        writeSize(dest, editMaxSize);
        writeSize(dest, minImageSize);
        writeSize(dest, customImageRate);
        writeSize(dest, videoMaxSize);
        if (cutImageTypes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(cutImageTypes.size());
            for (CutImageType type : cutImageTypes) {
                dest.writeInt(type.ordinal());
            }
        }
        dest.writeInt(transitionAnim == null ? -1 : transitionAnim.ordinal());
        dest.writeInt(resolution == null ? -1 : resolution.ordinal());
        dest.writeInt(compressFormat == null ? -1 : compressFormat.ordinal());
    }

    private static Size readSize(Parcel in) {
        if (in.readByte() == 0) {
            return null;
        }
        return new Size(in.readInt(), in.readInt());
    }

    private static void writeSize(Parcel dest, Size size) {
        dest.writeByte(size == null ? (byte) 0 : (byte) 1);
        if (size != null) {
            dest.writeInt(size.width);
            dest.writeInt(size.height);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseParam> CREATOR = new Creator<BaseParam>() {
        @Override
        public BaseParam createFromParcel(Parcel in) {
            return new BaseParam(in);
        }

        @Override
        public BaseParam[] newArray(int size) {
            return new BaseParam[size];
        }
    };
}
