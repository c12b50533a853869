package com.soltevio.nvsellershowsdk.edit;

import com.meicam.sdk.NvsVideoClip;

/**
 * One clip of the editor as the caption screen edits it: its file (a video, clipType 0, trimmed to
 * trimIn..trimOut microseconds, or a picture shown imageDuration seconds), its sound volume, and
 * the caption and sticker laid over it with their style, place and scale (canonical coordinates).
 */
public class EditClipItem {
    public String clipPath = "";
    public int clipType;
    public long trimIn;
    public long trimOut;
    public long imageDuration;
    public float soundVolume = -1;
    public String title = "";
    /** The clip on the caption screen's timeline, set when the screen builds it. */
    public NvsVideoClip nvsClip;

    public String caption = "";
    public String captionStyle = "";
    public float captionPointX;
    public float captionPointY;
    public float captionScale = 1;
    public float captionAnchorX;
    public float captionAnchorY;

    public String stickerId = "";
    public float stickerPointX;
    public float stickerPointY;
    public float stickerScale = 1;
}
