/*
 * Stand-in for the chat SDK's voice kit (com.jd.sdk.voice, not served): what a playback reports,
 * by the id it was started with.
 */
package com.jd.sdk.voice;

public interface SpeechCallback {
    void onStart(String requestId);

    void onFinish(String requestId);

    void onError(String requestId, int errorCode, String errorMsg);
}
