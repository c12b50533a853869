/*
 * Adapts the speech-engine interface to an online TTS engine. The constructor creates and
 * initialises the engine, setListener forwards the listener to it, and startSession maps command
 * strings to the engine's start, stop, pause, resume and batch-start calls.
 */
package com.jd.ai.tts;

import android.content.Context;

import com.jd.ai.manager.SpeechEngine;
import com.jd.ai.manager.SpeechListener;

public class TtsModule implements SpeechEngine {
    private Context context;
    private TtsEngine controller;
    private SpeechListener listener;
    public TtsModule(Context context) {
        this.context = context;//上下文
        controller = new OnlineTtsEngine();//在线引擎
        controller.init(context);
    }
    @Override
    public void setListener(SpeechListener listener) {//设置监听
        this.listener = listener;
        controller.setListener(listener);
    }

    @Override
    public void feedAudio(String audioType, String audioData, byte[] origData, int channel, int byteLength) {
        //not supported
    }

    @Override
    public void startSession(String target, String params) {

        // Targets not listed here are ignored, and a null target throws NullPointerException from
        // the string switch; params is passed on only by the two start commands.
        switch(target) {
            case "TTS.START":
                controller.startStreamTask(params);
                break;
            case "TTS.STOP":
                controller.stop();
                break;
            case "TTS.PAUSE":
                controller.pause();
                break;
            case "TTS.RESUME":
                controller.resume();
                break;
            case "BATCH_START":
                controller.startSynthesizeTask(params);
                break;
        }
    }
}
