package com.jd.lib.mediamaker.videocore.filter;

/**
 * One picture of a prop's frame sequence: its file and how long it shows, in milliseconds.
 */
public class SequenceFramesEntity {
    private final String path;
    private final int duration;

    public SequenceFramesEntity(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
