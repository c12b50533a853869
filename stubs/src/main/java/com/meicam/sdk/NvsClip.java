package com.meicam.sdk;

/**
 * Stand-in for the Meicam video engine (not served): a clip of a track, the media file it plays
 * and its place on the timeline (microseconds).
 */
public class NvsClip {
    String filePath;
    long inPoint;
    long outPoint;
    long trimIn;
    long trimOut;

    NvsClip(String filePath, long duration) {
        this.filePath = filePath;
        this.trimOut = duration;
    }

    double speed = 1;

    /** Plays the clip at speed (2 twice as fast), which changes its length on the timeline. */
    public boolean changeSpeed(double newSpeed) {
        if (newSpeed <= 0) return false;
        speed = newSpeed;
        outPoint = inPoint + (long) ((trimOut - trimIn) / speed);
        return true;
    }

    float leftVolume = 1f;
    float rightVolume = 1f;

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        leftVolume = leftVolumeGain;
        rightVolume = rightVolumeGain;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }
}
