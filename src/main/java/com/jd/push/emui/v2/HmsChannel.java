/*
 * Implements the push channel with id 3 on top of HMS: init fetches a token through HmsInstanceId,
 * using the app id from the AGConnect config, and passes it to onGetHmsToken. onGetHmsToken moves
 * the rest of the work onto SingleThreadPool. If channel 12 still has a stored token, that token
 * is deleted and unregistered and the new one is registered along with it; otherwise the new token
 * goes to PushRegistrar.onNewDeviceToken. onResume retries init while no token is stored for this
 * channel, and badge setting tries two launcher content providers and switches itself off after
 * any failure.
 */
package com.jd.push.emui.v2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.jd.push.RegisterStatusManager;
import com.jd.push.channel.ChannelUtil;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.SingleThreadPool;
import com.jd.push.honor.HonorChannel;

import push.register.PushRegistrar;

public class HmsChannel extends PushChannel {

    public static final String TAG = "HmsChannel";

    public HmsChannel() {
        super(3);
    }

    /**
     * Calls HonorChannel.deleteToken by reflection with a null receiver, so that method must be
     * static and take a Context; any failure, including a missing method, is only logged.
     */
    static void deleteHonorToken(final Context context) {
        try {
            HonorChannel.class.getMethod("deleteToken", Context.class).invoke(null, context);
        } catch (Throwable e) {
            PushLog.e("reflect delete honor token failed: " + e);
        }
    }

    public static void deleteToken(Context context) {
        try {
            PushLog.i("try delete hms token");
            // Returns early when no token is stored for channel 3, so HMS is never asked to delete
            // a token that was never saved.
            final String oldHuaWeiToken = PushSPUtil.getToken(context, 3);
            if (TextUtils.isEmpty(oldHuaWeiToken)) {
                PushLog.d("hms token not found");
                return;
            }
            try {
                String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                // The stored token is cleared only after deleteToken returns; if it throws, the
                // saved value stays for a later attempt.
                HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                PushLog.i(TAG, "hms token deleted successfully : " + oldHuaWeiToken);
                PushSPUtil.saveToken(context, 3, "");
            } catch (Throwable e) {
                PushLog.e(TAG, "delete hms Token failed." + e);
            }

        } catch (Exception e) {
            PushLog.e(TAG, "delete hms Token 异常", e);
        }
    }

    public static boolean isSupport(Context context) {
        try {
            String versionName = CommonUtil.getAppVersion(context, "com.huawei.android.pushagent");
            PushLog.d("com.huawei.android.pushagent version: " + versionName);
            // Any Exception thrown while checking ends in the catch below and makes the method
            // return false.
            int status = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            PushLog.d("isHuaweiMobileServicesAvailable:" + status);

            // 0 表示HMS可用
            return status == 0;
        } catch (Exception e) {
            PushLog.e("check support HonorChannel failed", e);
        }
        return false;
    }

    public static void onGetHmsToken(final Context context, final String token) {
        // Null or empty tokens are dropped before any work is queued, so callers may pass the raw
        // result of getToken.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the token stored for channel 12; its presence decides between the two
                // branches below.
                String huaweiToken = PushSPUtil.getToken(context, 12);
                if (!TextUtils.isEmpty(huaweiToken)) {
                    // The old token is deleted and unregistered before the new one is registered
                    // and saved; saving comes last, so an exception part way leaves the new token
                    // unsaved.
                    deleteHonorToken(context);
                    ChannelUtil.unregister(context, 12, huaweiToken);
                    PushRegistrar.registerDt(context, 3, token, huaweiToken);
                    PushSPUtil.saveToken(context, 3, token);
                } else {
                    PushLog.d("honor token not found");
                    // This branch saves nothing itself and hands the token to
                    // PushRegistrar.onNewDeviceToken.
                    PushRegistrar.onNewDeviceToken(context, 3, token);
                }
            }

        });

    }

    @Override
    public void clearBadge(Context context) {
        // Goes through setBadgeNum, so it does nothing once badge support has been switched off.
        setBadgeNum(context, 0);
    }

    @Override
    public void clearNotifications(Context context) {
    }

    @Override
    public String getChannelVersion() {
        return "7.0.4";
    }

    @Override
    public String getPushEngineVersion() {
        return CommonUtil.getAppVersion(context, "com.huawei.android.pushagent");
    }

    @Override
    public void init(Context context) {
        try {
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            // An empty token is dropped by onGetHmsToken; HuaWeiService.onNewToken feeds the same
            // method when a token arrives later through the callback.
            String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
            PushLog.i("hms channel get token: " + token);
            onGetHmsToken(context, token);
        } catch (Throwable e) {
            PushLog.e("hms channel get token failed", e);
            // Failures are passed to RegisterStatusManager instead of being rethrown, so callers
            // of init, such as onResume, never see them.
            RegisterStatusManager.getInstance().onRomChannelException(e);
        }
    }

    @Override
    public void onResume(Context context) {
        // channelId comes from PushChannel and is 3 for this class; with no stored token, init is
        // retried in place of the default resume.
        if (TextUtils.isEmpty(PushSPUtil.getToken(context, channelId))) {
            PushLog.e(TAG, "华为通道未获取到DT，尝试重新初始化");
            init(context);
        } else {
            super.onResume(context);
        }
    }

    @Override
    public void setBadgeNum(Context context, int num) {
        // mIsSupportBadge comes from PushChannel; once it is cleared below, every later badge call
        // on this instance returns here.
        if (!mIsSupportBadge) {
            return;
        }
        try {
            Uri contentUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            ContentResolver resolver = context.getContentResolver();
            // A null or empty MIME type means no provider answers the URI; the Huawei launcher URI
            // is tried first, then the Honor one, and if both fail badges are switched off.
            String type = resolver.getType(contentUri);
            if (TextUtils.isEmpty(type)) {
                PushLog.d("do not support hms set badge");
                contentUri = Uri.parse("content://com.hihonor.android.launcher.settings/badge/");
                type = resolver.getType(contentUri);
                if (TextUtils.isEmpty(type)) {
                    PushLog.e("do not support honor set badge too");
                    mIsSupportBadge = false;
                    return;
                }
            } else {
                PushLog.d("type:" + type);
            }

            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", CommonUtil.getMainActivity(context));
            extra.putInt("badgenumber", num);
            PushLog.d(TAG, "hms set badge bundle ：" + extra + ", uri:" + contentUri);
            // Sends change_badge with the package, the main activity class and the count; any
            // exception switches badges off for this instance.
            context.getContentResolver().call(contentUri, "change_badge", null, extra);
        } catch (Exception e) {
            PushLog.e(TAG, "设置桌面角标失败" + Log.getStackTraceString(e));
            mIsSupportBadge = false;
        }
    }

    @Override
    public void unRegister(Context context) {
    }

}
