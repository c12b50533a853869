package com.jd.sdk.imlogic.repository.bean;

/**
 * Fields for sending a voice message. The common send fields come from BaseSendBean.
 */
public class VoiceMessageSendBean extends BaseSendBean {
    // 本地语音路径
    public String path;
    // 语音链接
    public String url;
    // 语音格式
    public String format;
    // 时长
    public long duration;
    // 语音大小
    public long size;
}
