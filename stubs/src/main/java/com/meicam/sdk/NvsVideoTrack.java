package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): a video track. */
public class NvsVideoTrack extends NvsTrack<NvsVideoClip> {
    @Override
    NvsVideoClip newClip(String filePath, long duration) {
        return new NvsVideoClip(filePath, duration);
    }
}
