/*
 * Stand-in for the chat SDK's voice kit (com.jd.sdk.voice, not served): what a recording reports.
 * Durations are whole seconds.
 */
package com.jd.sdk.voice;

public interface RecordCallback {
    void onStart();

    /** The input level while recording, in decibels (0 to about 90). */
    void OnRecording(int db);

    /** validDuration is 0 for a cancelled or empty recording; the file is then gone. */
    void onCompleted(String sessionId, String path, int duration, int validDuration);

    void onError(int reason, String path);
}
