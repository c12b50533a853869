/*
 * String constants naming the entries of the JSON or map configuration that engines read, grouped
 * by the comments below into ASR options, convenience options, audio source, credentials, local
 * VAD and keyword options. Only the string values matter to a reader of the configuration, so
 * changing a value breaks any input that still uses the old key, while renaming a constant only
 * breaks source that refers to it.
 */
package com.jd.ai.manager;

public class ConfigKeys {
    //asr
    public static final String contextIdKey = "CONTEXT_ID";    // 对话上下文ID
    public static final String longSpeechKey = "LONG_SPEECH";
    public static final String smartVadKey = "SMART_VAD";
    public static final String headExtendKey = "HEAD_EXTEND";
    public static final String speechTypeKey = "SPEECH_TYPE";
    public static final String vprModeKey = "VPR_MODE";
    public static final String vadStartTimeoutKey = "VAD_START_TIMEOUT";
    public static final String puncProcessKey = "PUNC_PROCESS";
    public static final String partialResultKey = "PARTIAL_RESULT";
    public static final String onlineVadKey = "ONLINE_VAD";
    public static final String puncEndProcessKey = "PUNC_END_PROCESS";
    /**
     * Unlike the upper-case keys around them, these three map to lower-case snake strings, so
     * lookups must use the constants rather than retyping names in the upper-case style.
     */
    public static final String tokenKey = "token_key";
    public static final String callerKey = "caller_key";
    public static final String tenantIdKey = "tenant_id_key";

    //asr convenient config
    public static final String sampleRateKey = "SAMPLE_RATE";
    public static final String domainKey = "DOMAIN";
    public static final String serverVadEnableKey = "SERVER_VAD_ENABLE";
    public static final String protocolKey = "PROTOCOL";

    //asr & wakeup audio source
    public static final String audioSourceKey = "AUDIO_SOURCE";

    public static final String appKeyName = "APPKEY";
    /**
     * The constant holds the key name "SECRETKEY", not a secret value itself.
     */
    public static final String secretKey = "SECRETKEY";
    public static final String appIdKey = "APPID";
    /**
     * The value "URL" is the same key OnlineTtsEngine reads for its service address.
     */
    public static final String urlKey = "URL";
    /**
     * RECOGNIZE_TYPE 识别类别。
     */
    public static final String recognizeTypeKey = "RECOGNIZE_TYPE";
    public static final String isNeedRecordFileKey = "IS_NEED_RECORD_FILE";
    public static final String recordFilePathKey = "RECORD_FILE_PATH";
    public static final String vadResKey = "VAD_RES";    //本地vad资源文件名
    public static final String postProcessKey = "POST_PROCESS";//是否支持数字转化
    public static final String localVadEnableKey = "LOCAL_VAD_ENABLE";
    public static final String vadStartDelayKey = "VAD_START_DELAY";    //VAD语音识别开始的静音时间
    public static final String vadEndDelayKey = "VAD_END_DELAY";
    public static final String recordTimeoutKey = "RECORD_TIMEOUT";    //本地VAD录音时间
    public static final String notSpeechTimeoutKey = "NOT_SPEECH_TIMEOUT";    //本地vad未开始说话的超时时间


    //kws for asr

    public static final String kwsConfigKey = "KWS_CONFIG";
    /**
     * Three numbered model slots with the same naming pattern, each its own independent key.
     */
    public static final String kwsModel1Key = "KWS_MODEL_1";
    public static final String kwsModel2Key = "KWS_MODEL_2";
    public static final String kwsModel3Key = "KWS_MODEL_3";
    public static final String wakeupFileKey = "WAKEUP_FILE";
    public static final String wakeupThresholdKey = "WAKEUP_THRESSHOLD";
    public static final String phraseListKey = "PHRASE_LIST";
}
