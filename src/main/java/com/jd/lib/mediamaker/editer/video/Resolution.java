package com.jd.lib.mediamaker.editer.video;

/**
 * Output resolution of an edited video, by its shorter side, with the encoder's bit rate for it.
 */
public enum Resolution {
    P480(480, 1500000),
    P540(540, 2000000),
    P720(720, 3000000),
    P1080(1080, 6000000);

    public final int size;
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
