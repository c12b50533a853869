/*
 * Declares the contract for a speech engine: an availability check, listener registration,
 * parameter setting, int-returning pause, resume, stop and cancel, authorization, and lookup of
 * settings and parameters.
 */
package com.ixnorel.tts;

import java.util.Map;

public interface TtsEngine {
    boolean isAvailable(String params);
    void setSynthListener(SynthListener listener);
    void setPlayListener(PlayListener listener);
    void setErrorListener(ErrorListener error);
    void setParameters(Map<String, Object> params);
    int pause();
    int resume();
    int stop();
    int cancel();
    boolean authorize(String appkey, com.ixnorel.tts.Auth.AuthParams authParams);
    String getSetting(String appkey);
    String getParameter(String paramtere);
}
