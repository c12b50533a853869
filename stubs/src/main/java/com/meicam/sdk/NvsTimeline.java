package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Meicam video engine (not served): a timeline keeps its tracks with their clips,
 * and its animated stickers with their times; its length is that of its longest track.
 */
public class NvsTimeline {
    final NvsVideoResolution videoRes;
    final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    final List<NvsTimelineAnimatedSticker> stickers = new ArrayList<>();
    final List<NvsTimelineCaption> captions = new ArrayList<>();
    String themeId;
    /** The picture watermark: its file, size, opacity, corner (0 to 3) and margins; null when none. */
    String watermarkPath;
    int watermarkWidth, watermarkHeight, watermarkPosition, watermarkMarginX, watermarkMarginY;
    float watermarkOpacity;
    float themeMusicLeftGain = 1f, themeMusicRightGain = 1f;

    NvsTimeline(NvsVideoResolution videoRes) {
        this.videoRes = videoRes;
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    public int audioTrackCount() {
        return audioTracks.size();
    }

    public boolean removeAudioTrack(int index) {
        if (index < 0 || index >= audioTracks.size()) return false;
        audioTracks.remove(index);
        return true;
    }

    public void setThemeMusicVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        themeMusicLeftGain = leftVolumeGain;
        themeMusicRightGain = rightVolumeGain;
    }

    public boolean addWatermark(String watermarkFilePath, int displayWidth, int displayHeight, float opacity,
                                int position, int marginX, int marginY) {
        if (watermarkFilePath == null || watermarkFilePath.isEmpty()) return false;
        watermarkPath = watermarkFilePath;
        watermarkWidth = displayWidth;
        watermarkHeight = displayHeight;
        watermarkOpacity = opacity;
        watermarkPosition = position;
        watermarkMarginX = marginX;
        watermarkMarginY = marginY;
        return true;
    }

    public void deleteWatermark() {
        watermarkPath = null;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public long getDuration() {
        long duration = 0;
        for (NvsTrack<?> track : videoTracks) duration = Math.max(duration, track.getDuration());
        for (NvsTrack<?> track : audioTracks) duration = Math.max(duration, track.getDuration());
        return duration;
    }

    public NvsTimelineAnimatedSticker addAnimatedSticker(long inPoint, long duration, String packageId) {
        NvsTimelineAnimatedSticker sticker = new NvsTimelineAnimatedSticker(packageId, inPoint, inPoint + duration);
        stickers.add(sticker);
        return sticker;
    }

    public NvsTimelineAnimatedSticker getFirstAnimatedSticker() {
        return stickers.isEmpty() ? null : stickers.get(0);
    }

    public NvsTimelineAnimatedSticker getLastAnimatedSticker() {
        return stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
    }

    public NvsTimelineAnimatedSticker getNextAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        int index = stickers.indexOf(sticker);
        return index >= 0 && index + 1 < stickers.size() ? stickers.get(index + 1) : null;
    }

    /** Removes the sticker and answers the one that followed it. */
    public NvsTimelineAnimatedSticker removeAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        int index = stickers.indexOf(sticker);
        if (index < 0) return null;
        stickers.remove(index);
        return index < stickers.size() ? stickers.get(index) : null;
    }

    /** Applies a theme package (kept by id; the stand-in adds none of its title or trailer captions). */
    public boolean applyTheme(String themeId) {
        this.themeId = themeId;
        return themeId != null && !themeId.isEmpty();
    }

    public String getCurrentThemeId() {
        return themeId;
    }

    public NvsTimelineCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        NvsTimelineCaption caption = new NvsTimelineCaption(text, inPoint, inPoint + duration, captionStylePackageId, 0);
        captions.add(caption);
        return caption;
    }

    public NvsTimelineCaption getFirstCaption() {
        return captions.isEmpty() ? null : captions.get(0);
    }

    public NvsTimelineCaption getLastCaption() {
        return captions.isEmpty() ? null : captions.get(captions.size() - 1);
    }

    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        int index = captions.indexOf(caption);
        return index >= 0 && index + 1 < captions.size() ? captions.get(index + 1) : null;
    }

    /** Removes the caption and answers the one that followed it. */
    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        int index = captions.indexOf(caption);
        if (index < 0) return null;
        captions.remove(index);
        return index < captions.size() ? captions.get(index) : null;
    }
}
