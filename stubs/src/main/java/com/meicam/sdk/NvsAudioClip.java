package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): an audio clip. */
public class NvsAudioClip extends NvsClip {
    NvsAudioClip(String filePath, long duration) {
        super(filePath, duration);
    }
}
