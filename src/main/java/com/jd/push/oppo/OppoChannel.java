/*
 * Connects the Heytap push SDK to the PushChannel base class. init starts the SDK, checks whether
 * the device supports push, then registers with the app key and secret from OppoCommonUtils,
 * passing the shared callback object. The callback hands a successful registration id to
 * onGetDeviceToken and reports a failure code to RegisterStatusManager; init reports any thrown
 * error there too. The badge and unregister hooks do nothing, while clearNotifications and the
 * version getters go to the SDK, the installed package or a constant.
 */
package com.jd.push.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.jd.push.RegisterStatusManager;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.jd.push.oppo.broadcast.OppoCommonUtils;

/**
 * 主要功能描述: ROM通道：OPPO通道<br/>
 */
public class OppoChannel extends PushChannel {
    public static final String TAG = "OppoChannel";

    /**
     * Static, so it can be checked before any channel exists; any exception from the SDK is logged
     * and counted as unsupported.
     */
    public static boolean isSupport(Context context) {
        try {
            return HeytapPushManager.isSupportPush(context);
        } catch (Exception e) {
            PushLog.e("check support OppoChannel failed", e);
            return false;
        }
    }

    /**
     * Callback passed to register. Only onRegister acts beyond logging: code 0 forwards the
     * registration id, and any other code is forwarded as text, so 14 becomes "14".
     */
    private ICallBackResultService service = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerId, String packageName, String callBackResult) {
            if ((responseCode == 0)) {
                LogUtils.getInstance().e("注册成功", "registerId:" + registerId);
                onGetDeviceToken(context, registerId);
            } else {
                // On failure the second argument is logged as the message text.
                LogUtils.getInstance().e("注册失败", "code=" + responseCode + ",msg=" + registerId);
                RegisterStatusManager.getInstance().onRomChannelErrorCode("" + responseCode);
            }
        }

        @Override
        public void onUnRegister(int responseCode, String registerId, String callBackResult) {
            LogUtils.getInstance().e((responseCode == 0) ? "注销成功" : "注销失败", ("code=" + responseCode));
        }

        @Override
        public void onGetPushStatus(int status, int i1) {
            LogUtils.getInstance().e("onGetPushStatus", (status == 0 ? "code=" + status + " state = " + i1 : "code=" + status + " state = " + i1));
        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {

        }

        @Override
        public void onError(int errorCode, String i1, String s1, String s2) {
            LogUtils.getInstance().e(TAG, "err code=%d,msg=%s", errorCode, i1);
        }

        @Override
        public void onSetPushTime(int responseCode, String pushTime) {

        }
    };

    public OppoChannel() {
        super(9);
    }


    @Override
    public void init(Context context) {
        LogUtils.getInstance().e(TAG, "OPPO初始化sdk。。。");
        try {
            // The SDK is initialized first, before the support check and the registration that
            // follow.
            HeytapPushManager.init(context, false);
            boolean support = HeytapPushManager.isSupportPush(context);
            if (support) {
                LogUtils.getInstance().v(TAG, "oppo support push,register Heytap");
                String appKey = OppoCommonUtils.getOppoAppKey(context);
                String appSecret = OppoCommonUtils.getOppoAppSecret(context);
                LogUtils.getInstance().d(TAG, "app key=" + appKey);
                // The result comes back through service.onRegister, not as a return value.
                HeytapPushManager.register(context, appKey, appSecret, service);
            } else {
                LogUtils.getInstance().e(TAG, "oppo not support push");
            }
        } catch (Throwable t) {
            PushLog.e(t);
            RegisterStatusManager.getInstance().onRomChannelException(t);
        }

    }

    @Override
    public void setBadgeNum(Context context, int count) {
    }


    @Override
    public void clearBadge(Context context) {
    }

    @Override
    public void unRegister(Context context) {
    }

    @Override
    public String getPushEngineVersion() {
        // Reports the installed version of the com.heytap.mcs package, not the SDK version.
        return CommonUtil.getAppVersion(context, "com.heytap.mcs");
    }

    @Override
    public String getChannelVersion() {
        // A fixed string, not read from the SDK.
        return "7.0.3";
    }

    @Override
    public void clearNotifications(Context context) {
        LogUtils.getInstance().e(TAG, "OPPO通道清除通知");
        // Unlike init, there is no try/catch here, so SDK exceptions reach the caller.
        HeytapPushManager.clearNotifications();
    }


}
