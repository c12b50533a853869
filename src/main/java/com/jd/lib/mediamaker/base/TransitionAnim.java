package com.jd.lib.mediamaker.base;

/**
 * How a media page enters and leaves: the default window animation, or sliding up from the bottom.
 */
public enum TransitionAnim {
    NONE,
    SLIDE_BOTTOM_TOP
}
