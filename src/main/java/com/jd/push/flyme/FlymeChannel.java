/*
 * Adapts the com.meizu.cloud.pushsdk PushManager to the PushChannel contract and passes 4 to the
 * superclass constructor. isSupport gates use on the device brand. init registers with the app id
 * and key read through CommonUtil, and clearNotifications delegates to PushManager. Registration
 * failures are logged and reported to RegisterStatusManager rather than thrown to the caller.
 */
package com.jd.push.flyme;

import android.content.Context;

import com.jd.push.RegisterStatusManager;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushLog;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

/**
 * Description :魅族推送渠道的桥接类<br/>
 */
public class FlymeChannel extends PushChannel {


    public static final String TAG = "FlymeChannel";
    


    public FlymeChannel() {
        super(4);
    }


    public static boolean isSupport(Context context) {
        try {
            // Any exception from the brand check is treated as unsupported, so callers get false
            // rather than an exception.
            return MzSystemUtils.isBrandMeizu(context);
        } catch (Exception e) {
            PushLog.e("check support FlymeChannel failed", e);
            return false;
        }
    }

    @Override
    public void clearNotifications(Context context) {
        LogUtils.getInstance().e(TAG, "魅族通道清除通知");
        PushManager.clearNotification(context);
    }

    @Override
    public void clearBadge(Context context) {
        
    }

    @Override
    public String getChannelVersion() {
        return "7.0.5";
    }

    @Override
    public String getPushEngineVersion() {
        return CommonUtil.getAppVersion(context, "com.meizu.cloud");
    }

    @Override
    public void setBadgeNum(Context context, int num) {

    }

    @Override
    public void unRegister(Context context) {

    }

    @Override
    public void init(Context context) {
        try {
            LogUtils.getInstance().e(TAG, "魅族通道初始化");
            PushManager.register(context, CommonUtil.getFlymeAppId(context), CommonUtil.getFlymeAppKey(context));
        } catch (Throwable e) {
            PushLog.e(e);
            // Throwable is caught so that SDK or configuration errors stay inside init, and the
            // failure is still handed to RegisterStatusManager.
            RegisterStatusManager.getInstance().onRomChannelException(e);
        }
        
    }



    

}
