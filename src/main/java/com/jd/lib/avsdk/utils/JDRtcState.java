/*
 * Mutable holder for a call's flags, timers, user info and pending Intent; every field is public
 * and is read or written directly, with no methods guarding them.
 */
package com.jd.lib.avsdk.utils;

import android.content.Intent;

public class JDRtcState {
    public boolean isRegisterSuccess = false;
    public boolean isMute = false;    //是否闭音
    public boolean isInvite = false;
    public boolean isSmallWindow = false;
    public long callTime = 0L;      //通话底部显示的计时
    public long callTopTime = 0L;   // 通话顶部显示的计时
    public boolean isShowTime = false;
    public boolean isHandsFree = false;
    public boolean isBusy = false;
    /**
     * The only volatile field, so a state written on one thread is seen at once by readers on
     * other threads.
     */
    public volatile int callState = JDRtcConnectState.STATE_NONE;
    public boolean hasSendEndCallMsg = false;
    public int callType = 0;        //呼叫类型，0：主动呼叫，1：被呼叫，呼叫超时后处理的逻辑会有所不同
    public Intent intentTemp = null;
    public String currentVoiceTopic;
    public com.jd.lib.avsdk.model.UserInfo that;
    public boolean needUpdateSurface = false;
    public boolean cancelWaiting = false;
}
