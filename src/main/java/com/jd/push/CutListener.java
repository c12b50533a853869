package com.jd.push;

/**
 * Changes of the video cutter's range.
 */
public interface CutListener {
    void onCutFinish();

    void onStartChanged(long startPos);
}
