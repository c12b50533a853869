/*
 * Mutable settings for one region that the convertor's open receives: gain, start and end time,
 * and playback rate.
 */
package com.meicam.sdk;

public class NvsRateControlRegion
{
    public float audioGain = 1.0f;
    public long startTime = 0;
    public long endTime = 1;
    public float playbackRate = 0.0f;
}
