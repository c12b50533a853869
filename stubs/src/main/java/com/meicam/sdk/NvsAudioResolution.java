package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): a timeline's sound format. */
public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
