/*
 * Contract for TTS engines: init gives the Context, a listener gets events, and both starts take
 * JSON options.
 */
package com.jd.ai.tts;

import android.content.Context;

import com.jd.ai.manager.SpeechListener;

public interface TtsEngine {

    void setListener(SpeechListener listener);


    void startSynthesizeTask(String json);

    void startStreamTask(String json);

    void cancel();

    void init(Context context);

    boolean isPlaying();

    void pause();

    void resume();

    void stop();
}
