/*
 * Mutable holder for one synthesized chunk: its sequence index, decoded audio bytes, TtsErrorCode
 * status, and progress that TtsHttpRequest rounds to two decimals.
 */
package com.jd.ai.tts;

/**
 * 合成返回结果类
 *
 */

public class TtsResult {

    private byte[] audio;
    private int status;
    private int index;
    private double progress;

    public TtsResult() {
    }

    public byte[] getAudio() {
        return audio;
    }

    public int getStatus() {
        return status;
    }

    public int getIndex() {
        return index;
    }

    public double getProgress() {
        return progress;
    }
    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    /**
     * Leaves progress at 0.0; the no-argument constructor leaves audio null and status 0, which
     * equals SUCCESS.
     */
    public TtsResult(int index, byte[] audio, int status){
        this.index = index;
        this.audio = audio;
        this.status = status;
    }
}
