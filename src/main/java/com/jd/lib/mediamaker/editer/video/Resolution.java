package com.jd.lib.mediamaker.editer.video;

/**
 * Output resolution of an edited video, by its shorter side.
 */
public enum Resolution {
    P480(480, 2000000),
    P540(540, 2500000),
    P720(720, 4000000),
    P1080(1080, 8000000);

    public final int size;
    /** The export's video bit rate (bits per second). */
    public final int bitRate;

    Resolution(int size, int bitRate) {
        this.size = size;
        this.bitRate = bitRate;
    }

    public int getSize() {
        return size;
    }

    public int getBitRate() {
        return bitRate;
    }
}
