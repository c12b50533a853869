package com.jd.lib.mediamaker.easyclip;

/**
 * Callback, notified when Play's onStart(),onStop()
 */
public interface PlaybackListener {
    /**
     * Receives playback state changes and the current position from the player.
     */
    void onStart();

    void onStop();

    void onPositionChanged(int progressTimeMs);

    boolean isPlaying();
}
