/*
 * Holds the action name strings used inside the synthesis interface; each is a plain string
 * constant with no behavior attached.
 */
package com.jd.ai.tts;

/**
 * TTS接口内部action定义
 *
 */

public class TtsActions {

    public static final String ACTION_START = "TTS.START";
    public static final String ACTION_BATCH_START = "BATCH_START";
    public static final String ACTION_PAUSE = "TTS.PAUSE";
    public static final String ACTION_RESUME = "TTS.RESUME";
    public static final String ACTION_STOP = "TTS.STOP";

}
