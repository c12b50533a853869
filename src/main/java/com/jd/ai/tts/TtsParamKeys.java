package com.jd.ai.tts;

/**
 * 合成参数key定义
 *
 */

public class TtsParamKeys {

    /**
     * TEXT: 合成文本
     * STREAM: 音频流类型
     * SAMPLE: 采样率
     * VOLUME: 音量
     * APPID: APP ID
     * APPKEY: APP KEY
     * SECRETKEY: secret key
     * URL: 合成URL
     */
    public static final String TEXT = "TEXT";
    public static final String STREAM = "STREAM";
    public static final String SAMPLE = "SAMPLE";
    public static final String VOLUME = "VOLUME";
    public static final String APP_ID = "APPID";
    public static final String APP_KEY = "APPKEY";
    public static final String SECRET_KEY = "SECRETKEY";
    /**
     * When this key is absent, the engine falls back to its built-in synthesis URL.
     */
    public static final String URL = "URL";


    /**
     * LANGUAGE :语种
     * TIM:发音人
     * AUDIO_FORMAT: 音频格式
     * SPEED: 语速
     */
    public static final String LANGUAGE = "LANGUAGE";
    public static final String TIM = "TIM";
    public static final String AUDIO_FORMAT = "AUDIO_FORMAT";
    public static final String SPEED = "SPEED";
    /**
     * No code in these files reads this key.
     */
    public static final String BATCH_TEXT = "BATCH_TEXT";

}
