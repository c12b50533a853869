package com.jd.push;

/**
 * Whether the album widget's player leaves out its cover picture while a video loads (it shows it).
 */
public class VideoCoverConfig {
    public static boolean isCoverDisabled() {
        return false;
    }
}
