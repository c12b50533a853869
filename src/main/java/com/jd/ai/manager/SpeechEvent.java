/*
 * Event kinds passed to SpeechListener.onEvent; OnlineTtsEngine sends TTS_SYNTHESIZE_DATA with
 * decoded PCM bytes and null JSON.
 */
package com.jd.ai.manager;

public enum SpeechEvent {

    /*ASR异步FeedAudio 启动录音相关*/
    SPEECH_START,
    SPEECH_BEGIN,
    SPEECH_END,
    SPEECH_VOLUME,
    SPEECH_PARITAL_RESULT,
    SPEECH_RESULT,
    SPEECH_KWS_RESULT,

    /*TTS相关事件*/
    TTS_PLAY_START,
    TTS_PLAY_END,
    TTS_SYNTHESIZE_DATA,
    TTS_PLAY_PROGRESS,
    TTS_SYNTHESIZE_FINISH,

    /*唤醒相关事件*/
    WAKEUP_START,
    WAKEUP_SUCC,
    WAKEUP_ERROR,
    WAKEUP_EXIT,

}
