package com.jd.lib.mediamaker.editer.video;

/**
 * Output resolution of an edited video, by its shorter side.
 */
public enum Resolution {
    P480(480),
    P540(540),
    P720(720),
    P1080(1080);

    public final int size;

    Resolution(int size) {
        this.size = size;
    }
}
