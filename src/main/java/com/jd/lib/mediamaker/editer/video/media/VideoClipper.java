package com.jd.lib.mediamaker.editer.video.media;

/**
 * How a clip is cut to the output frame when their shapes differ: not at all, cropped around the
 * centre, or fitted inside with bars.
 */
public class VideoClipper {
    public enum ClipMode {
        NONE,
        CENTER_CROP,
        FIT_CENTER
    }
}
