package com.jd.sdk.imlogic.repository.bean;

/**
 * Fields for sending a video message. The common send fields come from BaseSendBean.
 */
public class VideoMessageSendBean extends BaseSendBean {
    // 本地视频路径
    public String path;
    // 视频链接
    public String url;
    // 视频大小
    public long size;
    // 视频格式
    public String format;
    // 视频md5
    public String md5;
    // 时长
    public long duration;
    // 封面本地路径
    public String thumbPath;
    // 封面链接
    public String thumbUrl;
    public int thumbWidth;
    public int thumbHeight;
}
