/*
 * Common contract for the engines SpeechEngineFactory creates: a listener, fed audio and started
 * sessions.
 */
package com.jd.ai.manager;

public interface SpeechEngine {

    void setListener(final SpeechListener listener);

    void feedAudio(String text, String languages, byte[] content, int offset, int size);

    void startSession(String type, String recfile);

}
