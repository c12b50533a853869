/*
 * Shared key strings that name local broadcast events; UIBCLocalLightweight implements this
 * interface so several of its notify methods store them as the "key" extra of the broadcast
 * intent.
 */
package jd.dd.waiter.v2;

public interface UIBCConstants {
    String KEY_CONVERSATION_TOP = "key_conversion_top";//会话置顶
    String KEY_RELOAD_QUICK_REPLY_DATA = "key_reload_quick_reply_data";
    String EVENT_IMAGE_UPLOAD_FAILURE = "event_image_upload_failure";//图片上传失败
    String EVENT_IMAGE_UPLOAD_SUCCEED = "event_image_upload_succeed";//图片上传成功
    String KEY_SYSTEM_NOTICE_READ = "key_system_notice_read";//系统消息已读
    String KEY_RTC_CONFERENCE_FINISH = "jd_rtc_conference_finish_event"; //rtc，通知会话列表结束会话
    String KEY_REFRESH_AV_PLUGIN = "jd_rtc_conference_refresh_av_plugin"; //rtc，更新音视频插件状态
}
