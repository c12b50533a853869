package com.jd.lib.mediamaker.maker.record;

import com.jd.lib.mediamaker.maker.CameraRateEnum;

/**
 * Encoder settings of a recording (H.264 video, AAC audio); a new instance holds the maker's
 * defaults: 30 fps at 3 Mbit/s with a key frame each second, 44.1 kHz audio at 128 kbit/s.
 */
public class EncodeInfo {
    public int bitRate = 3_000_000;
    public int frameRate = 30;
    public int iFrameInterval = 1;
    public int audioSampleRate = 44100;
    public int audioBitRate = 128_000;

    public EncodeInfo() {
    }

    /** The defaults, with the video bit rate of the aspect mode (CameraRateEnum's table). */
    public EncodeInfo(CameraRateEnum rate) {
        bitRate = CameraRateEnum.getBitRateByCameraSizeMode(rate);
    }
}
