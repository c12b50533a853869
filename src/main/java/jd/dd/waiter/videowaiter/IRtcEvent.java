/*
 * Declares the callbacks for RTC errors, call actions that carry an RtcInfo, and text messages
 * received from the peer.
 */
package jd.dd.waiter.videowaiter;

import com.jd.lib.avsdk.model.RtcInfo;

/**
 * RTC事件处理
 */
interface IRtcEvent {

    void onError(int errCode, String errMsg);

    void onHandle(int action, RtcInfo callInfo);

    void showMsgFromPeer(String message);
}
