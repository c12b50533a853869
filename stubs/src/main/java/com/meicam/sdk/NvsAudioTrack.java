package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): an audio track. */
public class NvsAudioTrack extends NvsTrack<NvsAudioClip> {
    @Override
    NvsAudioClip newClip(String filePath, long duration) {
        return new NvsAudioClip(filePath, duration);
    }
}
