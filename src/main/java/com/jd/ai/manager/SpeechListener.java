/*
 * Single callback for every engine event; json and data may each be null.
 */
package com.jd.ai.manager;

public interface SpeechListener {
    void onEvent(SpeechEvent event, String json, byte[] data);
}
