/*
 * Playback events a player reports to its owner; OnlineTtsEngine registers one on its
 * TtsPlayThread.
 */
package com.jd.ai.tts;

public interface PlayerCallback {

    void onPlayStart();

    void onProgress(double progress);

    void onResume();
    void onPause();
    void onPlayEnd();
    void onStop();

    void onEnd(int errno);



}
