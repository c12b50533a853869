package com.soltevio.util;

/** One frame of the trim strip: its picture file and its time in the video (ms). */
public class VideoEditInfo {
    public String path;
    public long time;
}
