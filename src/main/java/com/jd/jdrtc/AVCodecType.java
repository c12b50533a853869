/*
 * Audio and video codec kinds, each carrying an int code: audio from 1, video from 100.
 */
package com.jd.jdrtc;

/**
 * 音视频格式
 */
public enum AVCodecType {
    UNKNOWN(0),
    AUDIO_OPUS(1),
    AUDIO_AAC(2),
    VIDEO_H264(100),
    VIDEO_H265(101);

    private final int index;

    AVCodecType(int index) {
        this.index = index;
    }

    int getIndex() {
        return index;
    }
}
