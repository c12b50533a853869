package com.jd.push;

/**
 * The end of a video cut, with the cut file (or the source when it failed).
 */
public interface CutCallback {
    void onSuccess(String videoPath);

    void onFailure(String videoPath);
}
