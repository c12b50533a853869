/*
 * Collects media-picker and editor options into one BaseParam-derived object through chained
 * setters. Every setter writes a field of the shared params object and returns the builder field,
 * so calls chain when that field refers to the object the caller keeps using. A few setters filter
 * their input instead of storing it raw: the video max size is capped, min time is floored at 0,
 * and a non-positive max time or a null resolution keeps the earlier value. copyFrom replays
 * another param set through these same setters, and build hands back the very object the setters
 * filled.
 */
package com.jd.lib.mediamaker.base;

import android.graphics.Bitmap;

import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.editer.video.Resolution;
import com.jd.lib.mediamaker.pub.Size;

import java.util.List;

/**
 * Builder is the return type of every setter, and Data is the BaseParam subtype that the setters
 * fill.
 */
public abstract class ParamBuilder<Builder, Data extends BaseParam> {
    /**
     * Every setter changes this one object. It is final, so a builder instance always fills the
     * same params, and build returns that instance rather than a snapshot.
     */
    protected final Data params;
    /**
     * Every setter returns this as it is. Chaining works only when it refers to the object the
     * caller goes on calling.
     */
    protected Builder builder;

    /**
     * The passed object is kept, not copied. Defaults already in it stay until a setter overrides
     * them, and the caller's own reference sees every later change.
     */
    public ParamBuilder(Data data) {
        this.params = data;
    }

    public Builder setAlbum(String album) {
        params.album = album;
        return builder;
    }

    public Builder setBgm(String bgm) {
        params.bgm = bgm;
        return builder;
    }

    public Builder setCameraTitle(String cameraTitle) {
        params.cameraTitle = cameraTitle;
        return builder;
    }

    public Builder setVideoURL(String videoURL) {
        params.videoURL = videoURL;
        return builder;
    }

    /**
     * Copies each option from another param set through the public setters, so their filters
     * apply. A source maxTime of 0 or a null resolution keeps this builder's value, a negative
     * minTime becomes 0, and the source's videoMaxSize is capped to 1080 in place. Lists, sizes
     * and other object fields end up shared by reference with the source, not cloned.
     */
    public Builder copyFrom(BaseParam baseParam) {
        setShowTitleBar(baseParam.showTitleBar);
        setFullScreen(baseParam.fullScreen);
        setShowGuide(baseParam.showGuide);
        setKeepOriginal(baseParam.keepOriginal);
        setVideoURL(baseParam.videoURL);
        setSaveToAlbum(baseParam.saveToAlbum);
        setFilterEnable(baseParam.filterEnable);
        setBeautyEnable(baseParam.beautyEnable);
        setStickerEnable(baseParam.stickerEnable);
        setMusicEnable(baseParam.musicEnable);
        setTextEnable(baseParam.textEnable);
        setResolution(baseParam.resolution);

        // Both media flags travel together because setMediaEnable always overwrites the pair.
        setMediaEnable(baseParam.videoEnable, baseParam.pictureEnable);
        setCameraTitle(baseParam.cameraTitle);
        setFrontCamera(baseParam.frontCamera);
        setFlashEnable(baseParam.flashEnable);
        setCountdownEnable(baseParam.countdownEnable);
        setCutImageTypes(baseParam.cutImageTypes);
        setCutEnable(baseParam.cutEnable);
        setVideoMaxSize(baseParam.videoMaxSize);
        setEditMaxSize(baseParam.editMaxSize);
        setLongPressRecord(baseParam.longPressRecord);
        setGridEnable(baseParam.gridEnable);
        setMirrorEnable(baseParam.mirrorEnable);
        setCompressFormat(baseParam.compressFormat);
        setWidth(baseParam.width);

        setWidth(baseParam.width);
        setEnd(baseParam.end);
        setClipEnable(baseParam.clipEnable);
        setMinTime(baseParam.minTime);
        setMaxTime(baseParam.maxTime);
        setClipVideoEnable(baseParam.clipVideoEnable);
        setAutoPlay(baseParam.autoPlay);
        setAACMime(baseParam.codecAACMime, baseParam.muxerAACMime);
        setDurationEnable(baseParam.durationEnable);
        setProgressEnable(baseParam.progressEnable);
        setProcessTips(baseParam.decodeTip, baseParam.progressTip);
        setLoopPlay(baseParam.loopPlay);
        setMuteEnable(baseParam.muteEnable);
        setSpeedEnable(baseParam.speedEnable);
        setSingleSelect(baseParam.singleSelect);
        setMaxCount(baseParam.maxCount);
        setWorkPath(baseParam.workPath);
        setCoverEnable(baseParam.coverEnable);
        setTransitionEnable(baseParam.transitionEnable);
        setTemplateEnable(baseParam.templateEnable);

        setCoverIndex(baseParam.coverIndex);
        setStart(baseParam.start);
        setPageIndex(baseParam.pageIndex);
        setRotation(baseParam.rotation);
        setJpegQuality(baseParam.jpegQuality);
        setBitRate(baseParam.bitRate);
        setHeight(baseParam.height);
        setTabIndex(baseParam.tabIndex);
        setCameraIndex(baseParam.cameraIndex);
        setLimit(baseParam.limit);
        setFrame(baseParam.frame);
        setLevel(baseParam.level);
        setFilterIndex(baseParam.filterIndex);
        setWatermarkEnable(baseParam.watermarkEnable);
        setCompressEnable(baseParam.compressEnable);
        setTamplateId(baseParam.tamplateId);
        setBgm(baseParam.bgm);
        setVolumeEnable(baseParam.volumeEnable);
        setSaveEnable(baseParam.saveEnable);
        setShareEnable(baseParam.shareEnable);
        setPublishEnable(baseParam.publishEnable);
        setAlbum(baseParam.album);
        setTransitionAnim(baseParam.transitionAnim);
        setDraftEnable(baseParam.draftEnable);
        setExitConfirm(baseParam.exitConfirm);
        setButtonTexts(baseParam.shootText, baseParam.okText);
        setBizSource(baseParam.bizSource);
        setMaxVideoFileSize(baseParam.maxVideoFileSize);
        setVideoMinWidth(baseParam.videoMinWidth);
        setVideoMinHeight(baseParam.videoMinHeight);
        setVideoRatioRange(baseParam.minVideoRatio, baseParam.maxVideoRatio);
        // extra and extraInfo have no setter here, so they are assigned directly. Like the other
        // object fields, both end up shared between source and target.
        params.extra = baseParam.extra;
        params.extraInfo = baseParam.extraInfo;
        return builder;
    }

    public Builder setShowTitleBar(boolean enable) {
        params.showTitleBar = enable;
        return builder;
    }

    public Builder setProgressEnable(boolean enable) {
        params.progressEnable = enable;
        return builder;
    }

    public Builder setShowGuide(boolean enable) {
        params.showGuide = enable;
        return builder;
    }

    /**
     * Unlike setVideoMaxSize, no cap is applied here; the Size is stored exactly as passed.
     */
    public Builder setEditMaxSize(Size editMaxSize) {
        params.editMaxSize = editMaxSize;
        return builder;
    }

    public Builder setStickerEnable(boolean enable) {
        params.stickerEnable = enable;
        return builder;
    }

    /**
     * Caps each side at 1080 on its own, without keeping the aspect ratio: 1920x1080 becomes
     * 1080x1080 and 720x2400 becomes 720x1080. The cap is written into the passed Size itself, so
     * the caller's object changes too. Null is stored as it is.
     */
    public Builder setVideoMaxSize(Size videoMaxSize) {
        if (null!=videoMaxSize) {
            if (videoMaxSize.width > 1080) {
                videoMaxSize.width = 1080;
            }
            if (videoMaxSize.height > 1080) {
                videoMaxSize.height = 1080;
            }
        }
        params.videoMaxSize = videoMaxSize;
        return builder;
    }

    public Builder setTransitionEnable(boolean enable) {
        params.transitionEnable = enable;
        return builder;
    }

    public Builder setCutEnable(boolean enable) {
        params.cutEnable = enable;
        return builder;
    }

    public Builder setSaveToAlbum(boolean enable) {
        params.saveToAlbum = enable;
        return builder;
    }

    /**
     * The list is stored by reference, so later edits the caller makes to it show up in params.
     */
    public Builder setCutImageTypes(List<CutImageType> imageTypes) {
        params.cutImageTypes = imageTypes;
        return builder;
    }

    public Builder setFilterEnable(boolean enable) {
        params.filterEnable = enable;
        return builder;
    }

    public Builder setClipEnable(boolean enable) {
        params.clipEnable = enable;
        return builder;
    }

    public Builder setCoverEnable(boolean enable) {
        params.coverEnable = enable;
        return builder;
    }

    /**
     * Sets both media kinds at once, so enabling only video still needs an explicit pictureEnable,
     * because the old value is overwritten.
     */
    public Builder setMediaEnable(boolean videoEnable, boolean pictureEnable) {
        params.videoEnable = videoEnable;
        params.pictureEnable = pictureEnable;
        return builder;
    }

    public Builder setKeepOriginal(boolean enable) {
        params.keepOriginal = enable;
        return builder;
    }

    public Builder setClipVideoEnable(boolean videoEnable) {
        params.clipVideoEnable = videoEnable;
        return builder;
    }

    public Builder setLoopPlay(boolean enable) {
        params.loopPlay = enable;
        return builder;
    }

    /**
     * Returns the params object itself, so setter calls made after build keep changing the object
     * already handed out.
     */
    public Data build() {
        return params;
    }

    public Builder setSingleSelect(boolean enable) {
        params.singleSelect = enable;
        return builder;
    }

    public Builder setWorkPath(String workPath) {
        params.workPath = workPath;
        return builder;
    }

    public Builder setMuteEnable(boolean enable) {
        params.muteEnable = enable;
        return builder;
    }

    public Builder setTamplateId(String tamplateId) {
        params.tamplateId = tamplateId;
        return builder;
    }

    public Builder setTransitionAnim(TransitionAnim transitionAnim) {
        params.transitionAnim = transitionAnim;
        return builder;
    }

    public Builder setDraftEnable(boolean enable) {
        params.draftEnable = enable;
        return builder;
    }

    public Builder setDurationEnable(boolean enable) {
        params.durationEnable = enable;
        return builder;
    }

    public Builder setSaveEnable(boolean enable) {
        params.saveEnable = enable;
        return builder;
    }

    /**
     * Both labels are replaced together; passing null for one sets that label to null rather than
     * keeping the old text.
     */
    public Builder setButtonTexts(String shoot, String ok) {
        params.shootText = shoot;
        params.okText = ok;
        return builder;
    }

    public Builder setPublishEnable(boolean enable) {
        params.publishEnable = enable;
        return builder;
    }

    /**
     * Floors negative values at 0: -500 stores 0 and 3000 stores 3000. Unlike setMaxTime, 0 itself
     * is accepted.
     */
    public Builder setMinTime(long min) {
        params.minTime = Math.max(min, 0L);
        return builder;
    }

    public Builder setExitConfirm(boolean enable) {
        params.exitConfirm = enable;
        return builder;
    }

    /**
     * Only positive values are stored. 0 or -1 returns without touching maxTime, so an earlier or
     * default limit survives. Nothing here compares the value with minTime.
     */
    public Builder setMaxTime(long max) {
        if (max > 0) {
            params.maxTime = max;
        }
        return builder;
    }

    public Builder setCompressEnable(boolean enable) {
        params.compressEnable = enable;
        return builder;
    }

    /**
     * Same paired replacement as setButtonTexts: each call overwrites both tips, nulls included.
     */
    public Builder setProcessTips(String decode, String progress) {
        params.decodeTip = decode;
        params.progressTip = progress;
        return builder;
    }

    public Builder setCountdownEnable(boolean enable) {
        params.countdownEnable = enable;
        return builder;
    }

    public Builder setVolumeEnable(boolean enable) {
        params.volumeEnable = enable;
        return builder;
    }

    public Builder setShareEnable(boolean enable) {
        params.shareEnable = enable;
        return builder;
    }

    /**
     * This and the other int setters below store values with no range check, so negatives and zero
     * are kept as given.
     */
    public Builder setCoverIndex(int coverIndex) {
        params.coverIndex = coverIndex;
        return builder;
    }

    public Builder setPageIndex(int pageIndex) {
        params.pageIndex = pageIndex;
        return builder;
    }

    public Builder setStart(int start) {
        params.start = start;
        return builder;
    }

    public Builder setEnd(int end) {
        params.end = end;
        return builder;
    }

    public Builder setWidth(int width) {
        params.width = width;
        return builder;
    }

    public Builder setHeight(int height) {
        params.height = height;
        return builder;
    }

    public Builder setFrame(int frame) {
        params.frame = frame;
        return builder;
    }

    public Builder setBitRate(int bitRate) {
        params.bitRate = bitRate;
        return builder;
    }

    public Builder setLimit(int limit) {
        params.limit = limit;
        return builder;
    }

    public Builder setJpegQuality(int jpegQuality) {
        params.jpegQuality = jpegQuality;
        return builder;
    }

    public Builder setRotation(int rotation) {
        params.rotation = rotation;
        return builder;
    }

    public Builder setCameraIndex(int index) {
        params.cameraIndex = index;
        return builder;
    }

    public Builder setFilterIndex(int index) {
        params.filterIndex = index;
        return builder;
    }

    public Builder setTabIndex(int index) {
        params.tabIndex = index;
        return builder;
    }

    public Builder setLevel(int level) {
        params.level = level;
        return builder;
    }

    public Builder setFrontCamera(boolean enable) {
        params.frontCamera = enable;
        return builder;
    }

    public Builder setLongPressRecord(boolean enable) {
        params.longPressRecord = enable;
        return builder;
    }

    public Builder setFlashEnable(boolean enable) {
        params.flashEnable = enable;
        return builder;
    }

    /**
     * Stores both MIME strings as given, with no validation; each call replaces both.
     */
    public Builder setAACMime(String codecAACMime, String muxerAACMime) {
        params.codecAACMime = codecAACMime;
        params.muxerAACMime = muxerAACMime;
        return builder;
    }

    public Builder setWatermarkEnable(boolean enable) {
        params.watermarkEnable = enable;
        return builder;
    }

    public Builder setMaxCount(int maxCount) {
        params.maxCount = maxCount;
        return builder;
    }

    /** A null resolution is ignored and the earlier one kept, like setMaxTime. */
    public Builder setResolution(Resolution resolution) {
        if (resolution != null) {
            params.resolution = resolution;
        }
        return builder;
    }

    public Builder setCompressFormat(Bitmap.CompressFormat format) {
        params.compressFormat = format;
        return builder;
    }

    public Builder setAutoPlay(boolean enable) {
        params.autoPlay = enable;
        return builder;
    }

    public Builder setSpeedEnable(boolean enable) {
        params.speedEnable = enable;
        return builder;
    }

    public Builder setTemplateEnable(boolean enable) {
        params.templateEnable = enable;
        return builder;
    }

    public Builder setMusicEnable(boolean enable) {
        params.musicEnable = enable;
        return builder;
    }

    public Builder setBeautyEnable(boolean enable) {
        params.beautyEnable = enable;
        return builder;
    }

    public Builder setTextEnable(boolean enable) {
        params.textEnable = enable;
        return builder;
    }

    public Builder setMirrorEnable(boolean enable) {
        params.mirrorEnable = enable;
        return builder;
    }

    public Builder setGridEnable(boolean enable) {
        params.gridEnable = enable;
        return builder;
    }

    public Builder setFullScreen(boolean enable) {
        params.fullScreen = enable;
        return builder;
    }

    /** The caller's business source, sent with the picker's tracking events. */
    public Builder setBizSource(String bizSource) {
        params.bizSource = bizSource;
        return builder;
    }

    /** Largest video file accepted, in MB; 0 or less is no limit. */
    public Builder setMaxVideoFileSize(int sizeMb) {
        params.maxVideoFileSize = sizeMb;
        return builder;
    }

    public Builder setVideoMinWidth(int width) {
        params.videoMinWidth = width;
        return builder;
    }

    public Builder setVideoMinHeight(int height) {
        params.videoMinHeight = height;
        return builder;
    }

    /** Accepted width:height range of a video, e.g. "9:16" to "16:9". */
    public Builder setVideoRatioRange(String minRatio, String maxRatio) {
        // Both ratios are kept as raw strings. Nothing here parses or orders them, so a min above
        // the max is stored as given.
        params.minVideoRatio = minRatio;
        params.maxVideoRatio = maxRatio;
        return builder;
    }
}
