/*
 * Event and page identifiers that LogicTracker passes to the tracking call when a message fails to
 * send.
 */
package com.jd.sdk.imlogic.tracking;

public interface LogicTrackBook {
    String Dongdong_ChatLCommon = "Dongdong_ChatLCommon";//通讯公共页面

    String Dongdong_SendMessageFailed_Event = "Dongdong_SendMessageFailed_Event";//发送消息失败
}
