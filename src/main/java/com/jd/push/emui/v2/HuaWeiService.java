/*
 * Receives HMS messaging callbacks as an HmsMessageService subclass. Most callbacks only call
 * super and log. Both onNewToken overloads forward a non-empty token to HmsChannel.onGetHmsToken
 * with the application context, but only when JDPushManager.isRegistered() is true, so tokens
 * arriving before that are not forwarded from here. Each onNewToken body catches Throwable, so a
 * failure is logged and does not escape the service callback.
 */
package com.jd.push.emui.v2;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.jd.push.JDPushManager;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;

public class HuaWeiService extends HmsMessageService {
    static String tag = "HuaWeiService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.getInstance().e(tag, "onCreate");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.getInstance().e(tag, "onMessageReceived : ");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

        LogUtils.getInstance().e(tag, "onMessageSent : ");
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        try {
            super.onNewToken(token, bundle);
            LogUtils.getInstance().e(tag, "onNewToken : " + token);
            //收到dt回调，尝试注册
            if (!TextUtils.isEmpty(token) && JDPushManager.isRegistered()) {
                // The application context is passed because onGetHmsToken uses it on the pool
                // thread after this callback has returned, and it outlives the service.
                HmsChannel.onGetHmsToken(getApplicationContext(), token);
            }
        } catch (Throwable e) {
            PushLog.e(e);
        }
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        LogUtils.getInstance().e(tag, "onSendError : ");
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        // getMessage may be null, in which case the log line simply ends in "null".
        LogUtils.getInstance().e(tag, "onTokenError : " + e.getMessage());
    }

    @Override
    public void onNewToken(String token) {
        try {
            super.onNewToken(token);
            LogUtils.getInstance().e(tag, "onNewToken : " + token);
            //收到dt回调，尝试注册
            if (!TextUtils.isEmpty(token) && JDPushManager.isRegistered()) {
                // Same forwarding rule as the Bundle overload: the token must be non-empty and
                // registration must already be done.
                HmsChannel.onGetHmsToken(getApplicationContext(), token);
            }
        } catch (Throwable e) {
            PushLog.e(e);
        }
    }
}
