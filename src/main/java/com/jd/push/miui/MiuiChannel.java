/*
 * Plugs the Xiaomi MiPush SDK into the PushChannel base class under the number 5. isSupport asks
 * MiPushClient whether MiPush should be used. init registers using the app id and key read by
 * CommonUtil, then routes the SDK's own logging into LogUtils. Clearing notifications is delegated
 * to MiPushClient.
 */
package com.jd.push.miui;

import android.content.Context;
import android.util.Log;

import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiuiChannel extends PushChannel {

    public final static String TAG = "MiuiChannel";

    public MiuiChannel() {
        // The same 5 is the second argument MiuiReceiver passes to every sendMsgToAppBroadcast
        // call.
        super(5);
    }

    public static boolean isSupport(Context context) {
        try{
            return MiPushClient.shouldUseMIUIPush(context);
        }catch(Exception e){
            PushLog.e("check support VivoChannel failed",e);
            return false;
        }
    }

    @Override
    public void init(Context context) {
        LogUtils.getInstance().i(TAG,"小米初始化sdk。。。");
        MiPushClient.registerPush(context, CommonUtil.getMiuiAppId(context), CommonUtil.getMiuiAppKey(context));
        // The adapter starts with TAG and switches to whatever tag the SDK later gives through
        // setTag. Every SDK message is logged at debug level.
        Logger.setLogger(context, new LoggerInterface() {
            private String miTag = TAG;
            @Override
            public void setTag(String tag) {
                miTag = tag;
            }
            @Override
            public void log(String s) {
                LogUtils.getInstance().d(miTag,s);
            }
            @Override
            public void log(String s, Throwable throwable) {
                // The stack trace goes after a newline, so message and trace land in one debug
                // entry.
                LogUtils.getInstance().d(miTag,s +"\n"+ Log.getStackTraceString(throwable));
            }

        });
    }

    @Override
    public void setBadgeNum(Context context, int count) {
    }

    @Override
    public void clearBadge(Context context) {
    }

    @Override
    public void clearNotifications(Context context) {
        LogUtils.getInstance().e(TAG,"小米通道清除通知");
        MiPushClient.clearNotification(context);
    }

    @Override
    public void unRegister(Context context) {

    }

    @Override
    public String getPushEngineVersion() {
        return CommonUtil.getAppVersion(context,"com.xiaomi.xmsf");
    }

    @Override
    public String getChannelVersion() {
        return "7.0.2";
    }
}
