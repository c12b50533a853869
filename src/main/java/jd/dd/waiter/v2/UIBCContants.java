/*
 * Holds three string keys naming events: the system-notice read flag, the end of a video
 * conference, and a refresh of the voice and video plugin display.
 */
package jd.dd.waiter.v2;

public class UIBCContants {

    /**
     * 触发系统消息是否我已读的标志
     */
    public static final String KEY_SYSTEM_NOTICE_READ = "key_system_notice_read";

    /**
     * 视频会话结束的事件
     */
    public static final String KEY_RTC_CONFERENCE_FINISH = "jd_rtc_conference_finish_event";

    /**
     * 通知刷新语音和视频会话插件显示
     */
    public static final String KEY_REFRESH_AV_PLUGIN = "jd_rtc_conference_refresh_av_plugin";
}
