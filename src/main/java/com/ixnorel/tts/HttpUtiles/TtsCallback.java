package com.ixnorel.tts.HttpUtiles;

import com.ixnorel.tts.TTSErrorCode;

/**
 * Receives the stages of one synthesis request, each tagged with its requestId.
 */
public interface TtsCallback {
    /**
     * Backend starts processing text.
     */
    void onStart(String requestId);

    /**
     * Received a frame of audio data.
     */
    void onData(String requestId, byte[] samples, int offset, int length, int sampleRate, double similarity, String text, TTSErrorCode err);

    /**
     * Synthesizing process has completed.
     */
    void onEnd(String requestId);

    /**
     * Error occured.
     */
    void onError(String requestId, TTSErrorCode err);

    /**
     * Synthesizing process has occured failure.
     */
    void onFailure(String requestId, TTSErrorCode err);

}
