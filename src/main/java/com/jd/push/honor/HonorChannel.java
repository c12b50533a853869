/*
 * Push channel that passes 12 to PushChannel and stores its token under the same number. init
 * starts the SDK through c.c() with a callback, and a non-empty string delivered to that callback
 * goes to onGetHonorToken. On a background pool, onGetHonorToken either replaces a token stored
 * under 3 with the new one or reports it as a new device token. deleteToken clears the stored
 * token only after the SDK callback succeeds. setBadgeNum writes the launcher badge through a
 * content provider and turns badges off for good after any failure.
 */
package com.jd.push.honor;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.push.RegisterStatusManager;
import com.jd.push.channel.ChannelUtil;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.SingleThreadPool;

import java.lang.reflect.Method;

import r2.b_2;
import r2.c;
import push.register.PushRegistrar;

public class HonorChannel extends PushChannel{
    public HonorChannel(){
        super(12);
    }

    @Override
    public String getChannelVersion() {
        return BuildConfig2.VERSION_NAME;
    }

    @Override
    public String getPushEngineVersion() {
        // Returns the installed version of the package com.hihonor.android.pushagent, as read by
        // CommonUtil.
        return CommonUtil.getAppVersion(context, "com.hihonor.android.pushagent");
    }

    @Override
    public void init(Context context) {
        c.c().g(context, false);
        c.c().e(new b_2<String>() {
            @Override
            public void onSuccess(String s) {
                PushLog.d("honor get token:" + s);
                // An empty string counts as no token and is ignored.
                if (!TextUtils.isEmpty(s)) {
                    onGetHonorToken(context, s);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                PushLog.e("honor get token fail, errorCode " + i + " , errorString: " + s);
                // The numeric error code reaches RegisterStatusManager as a string, so 907 becomes
                // "907".
                RegisterStatusManager.getInstance().onRomChannelErrorCode(i+"");
            }
        });
    }

    /**
     * Also called from MyHonorMsgService.onNewToken. All work is queued on SingleThreadPool, so
     * the caller's thread only submits the task.
     */
    static void onGetHonorToken(final Context context, final String token) {
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String hmsToken = PushSPUtil.getToken(context, 3);
                if(!TextUtils.isEmpty(hmsToken)){
                    // an HMS token exists: drop it and register the Honor token in its place
                    deleteHmsToken(context);
                    try {
                        // A failed unregister is only printed, so the new token is still
                        // registered below.
                        ChannelUtil.unregister(context, 3, hmsToken);
                    } catch (Throwable th) {

                        th.printStackTrace();
                    }
                    // registerDt gets both the new token and the replaced one. The new token is
                    // then stored under 12, which is where deleteToken reads it.
                    PushRegistrar.registerDt(context, 12, token, hmsToken);
                    PushSPUtil.saveToken(context, 12, token);
                }else{
                    PushLog.d("hms token not found");
                    // In this branch the token is not saved here; it goes to onNewDeviceToken with
                    // channel 12.
                    PushRegistrar.onNewDeviceToken(context, 12, token);
                }
            }
        });
    }

    /**
     * Reflection lets this run when the HMS channel class is absent. A missing class or method, or
     * an instance method called with a null receiver, throws and is only logged.
     */
    static void deleteHmsToken(final Context context) {
        try {
            Class cls=Class.forName("com.jd.push.emui.v2.HmsChannel");
            Method deleteToken=cls.getMethod("deleteToken",Context.class);
            deleteToken.invoke(null,context);
        } catch (Throwable e) {
            PushLog.e("reflect delete hms token failed: " + e);
        }
    }


    @Override
    public void clearNotifications(Context context) {

    }

    /**
     * With no stored token, only a log line is written. The local copy is cleared only in
     * onSuccess, so after a failure the token stays stored and a later call tries again with it.
     */
    public static void deleteToken(final Context context) {
        PushLog.i("try delete honor token");
        final String token = PushSPUtil.getToken(context, 12);
        if (!TextUtils.isEmpty(token)) {
            c.c().g(context, false);
            c.c().b(new b_2<Void>() {
                @Override
                public void onSuccess(Void result) {
                    PushLog.i("delete honor token success : " + token);
                    PushSPUtil.saveToken(context, 12, "");
                }

                @Override
                public void onFailure(int errCode, String errString) {
                    PushLog.i("delete honor token fail : code" + errCode + ",msg: " + errString);
                }
            });
        } else {
            PushLog.d("honor token not found");
        }
    }

    public static boolean isSupport(Context context) {
        try {
            // The API-level check comes first, so below level 19 c.c().a is never reached. Any
            // Exception counts as unsupported.
            return Build.VERSION.SDK_INT >= 19 && c.c().a(context);
        } catch (Exception e) {
            PushLog.e("check support HonorChannel failed", e);
            return false;
        }
    }

    @Override
    public void clearBadge(Context context) {
        // Badge 0 goes through the same provider call as any other count.
        setBadgeNum(context, 0);
    }

    @Override
    public void setBadgeNum(final Context context, int num) {
        try {
            // mIsSupportBadge comes from PushChannel. It turns false once both providers report no
            // type, or after any throwable, and every later call on this instance then does
            // nothing.
            if (mIsSupportBadge) {
                Uri uri = Uri.parse("content://com.hihonor.android.launcher.settings/badge/");
                ContentResolver contentResolver = context.getContentResolver();
                String type = contentResolver.getType(uri);
                if (TextUtils.isEmpty(type)) {
                    PushLog.d("do not support honor set badge");
                    // fall back to the Huawei launcher badge provider
                    uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
                    // If this provider answers, uri stays pointed at it and the change_badge call
                    // below goes there.
                    String typ2 = contentResolver.getType(uri);
                    if (TextUtils.isEmpty(typ2)) {
                        PushLog.e("do not support hms set badge too");
                        mIsSupportBadge = false;
                        return;
                    }
                } else {
                    PushLog.d("type:" + type);
                }
                Bundle bundle = new Bundle();
                bundle.putString("package", context.getPackageName());
                bundle.putString("class", CommonUtil.getMainActivity(context));
                bundle.putInt("badgenumber", num);
                // The call is made on whichever uri answered getType. It sends the package name,
                // the main activity class and the count under keys package, class and badgenumber.
                context.getContentResolver().call(uri, "change_badge", null, bundle);
                PushLog.d("honor set badge bundle ：" + bundle + ", uri:" + uri);
            }
        } catch (Throwable e) {
            PushLog.e("荣耀设置角标时出错", e);
            mIsSupportBadge = false;
        }
    }

    @Override
    public void unRegister(Context context) {
    }
}
