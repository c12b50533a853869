package com.jd.jdrtc;

public interface VideoProcessor {
    // Called before process starts.
    void onProcessStarted(boolean mirror);

    // Called after process stops.
    void onProcessStopped();

    // Called with texture of every frame captured by the camera and returns
    // an index of processed texture
    int onProcessFrame(VideoTexture textures[], int texIndex, int frameWidth, int frameHeight, boolean frontCamera, boolean mirror);
}
