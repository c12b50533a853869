package com.ixnorel.tts;

/** Receives the speech synthesis errors that the SDK's error center posts: the message and its code. */
public interface ErrorListener {
    void onError(String message, TTSErrorCode errorCode);
}
