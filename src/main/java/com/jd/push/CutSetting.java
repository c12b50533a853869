package com.jd.push;

/**
 * The video cutter's setting: the shortest cut (ms).
 */
public class CutSetting {
    public long minCutDuration = 1000;
}
