package com.jd.lib.mediamaker.easyclip;

/**
 * The names that a quick-clip template (EditModel) gives its tracks and effects.
 */
public class ClipTypes {

    /** The track an element sits on. */
    public enum TrackType {
        VIDEO("video"),
        BACKGROUND("background"),
        STICKER("sticker"),
        TEXT("text");

        private final String value;

        TrackType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** What an effect does. */
    public enum EffectType {
        VIDEO_MOTION("video_motion"),
        FILTER("filter"),
        IMAGE("image");

        private final String value;

        EffectType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
