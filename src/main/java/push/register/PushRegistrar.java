/*
 * Keeps a push channel's device token (dt) registered with the push server and the user pin bound
 * to it, using shared-preference records to decide what was already reported. registerDtIfChanged
 * compares the current dt and a dash-joined parameter string with the stored values, unregisters
 * an outdated token, then re-registers through DtRegistrar. checkDtRegistered and onNewDeviceToken
 * call it and go on to pin reconciliation or an app broadcast only when nothing needed
 * registering. Pin bind and unbind requests are JSON pages sent asynchronously over
 * ShortConnection, and each first resets the stored dt-pin record to "-".
 */
package push.register;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.JDPushManager;
import com.jd.push.channel.ChannelUtil;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.NotificationUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.SingleThreadPool;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.Locale;

import org.json.JSONObject;

import app.push.connect.BindConstants;
import app.push.connect.BindPinCallback;
import app.push.connect.DtRegisterCallback;
import app.push.connect.DtRegistrar;
import app.push.connect.ShortConnection;
import app.push.connect.UnbindLogTags;
import app.push.connect.UnbindPinCallback;

public class PushRegistrar{
    public static final String TAG = "JDPushManagerInner";

    /**
     * Sends the bind request only for a non-empty dt. The stored dt-pin record is reset to "-"
     * first, so isPinBound reports false until a new pair is stored. Any failure while building or
     * starting the request is logged, not thrown.
     */
    public static void bindPin(final Context context, final int channelId, final String pin, final String dt) {
        if (!TextUtils.isEmpty(dt)){
            PushSPUtil.saveBindDtAndPin(context, channelId, "-");
            try {
                JSONObject params = new JSONObject();
                params.put("appid", JDPushManager.getConfig().getAppId());
                params.put("appSecret", JDPushManager.getConfig().getAppSecret());
                params.put("DEVMODLE", channelId);
                params.put("deviceToken", dt);
                params.put("pin", pin);
                // The body carries appid, appSecret, DEVMODLE (the channel id), deviceToken and
                // pin, is sent as page type 1003, and BindPinCallback receives the outcome.
                MessagePage page = new MessagePage((short) 1003, params.toString());
                new ShortConnection(context, page, new BindPinCallback(dt, pin, context, channelId)).startAsync();
            } catch (Throwable e) {
                LogUtils.getInstance().e(BindConstants.TAG, "绑定或者解绑失败", e);
            }
        }
        else{
            LogUtils.getInstance().i(TAG, ChannelUtil.getChannelName(channelId) + ">DT为空，无法绑定pin");
        }
    }

    /**
     * Clearing the stored parameter string first means a later isDtParamsReported check cannot
     * match it, since the string that check builds always contains dashes. The previous token
     * reaches the registrar through oldToken.
     */
    public static void registerDt(Context context, int channelId, String dt, String oldDt) {
        PushSPUtil.saveRegisteredDtConfig(context, channelId, "");
        DtRegistrar registrar = new DtRegistrar(context, channelId, dt);
        registrar.oldToken = oldDt;
        registrar.register();
    }

    /**
     * Unlike bindPin, this sends even when deviceToken is empty. It resets the stored record to
     * "-" and sends the pin and token as page type 1005.
     */
    public static void unbindPin(final Context context, final int channelId, final String pin, final String deviceToken) {
        PushSPUtil.saveBindDtAndPin(context, channelId, "-");
        try {
            JSONObject params = new JSONObject();
            params.put("appid", JDPushManager.getConfig().getAppId());
            params.put("appSecret", JDPushManager.getConfig().getAppSecret());
            params.put("DEVMODLE", channelId);
            params.put("pin", pin);
            params.put("deviceToken", deviceToken);
            MessagePage page = new MessagePage((short) 1005, params.toString());
            new ShortConnection(context, page, new UnbindPinCallback(context, channelId, deviceToken)).startAsync();
        } catch (Throwable e) {
            LogUtils.getInstance().e(UnbindLogTags.TAG, "绑定或者解绑失败", e);
        }
    }

    /**
     * Builds "dt-pin" and compares it with the stored record. For example, dt "abc" and pin "u1"
     * give "abc-u1". The "-" marker only matches when dt and pin are both empty.
     */
    public static boolean isPinBound(Context context, int channelId, String dt, String pin) {
        String bindPinDT = PushSPUtil.getBindDtAndPin(context, channelId);
        String curPinDt = String.format("%s-%s", dt, pin);
        return TextUtils.equals(curPinDt, bindPinDT);
    }

    /**
     * Builds appId-secret-dt-androidSdk-pushSdk-appVersion-needTag-deviceVersion and checks it
     * against the string stored for the channel. A change in any part counts as not reported, for
     * example an app update or the notification permission switching needTag between 0 and 1.
     */
    public static boolean isDtParamsReported(Context context, int channelId, String dt) {
        int appId = JDPushManager.getConfig().getAppId();
        String appSecret = JDPushManager.getConfig().getAppSecret();
        int needTag = NotificationUtil.isNotificationOpen(context) ? 1 : 0;
        String appVersionForC = CommonUtil.getAppVersionName(context);
        String deviceVersion = CommonUtil.getDeviceVersion();
        String registrationIdparam = String.format(Locale.CHINA, "%d-%s-%s-%s-%s-%s-%d-%s", appId, appSecret, dt, CommonUtil.getAndroidSdkVersion(),
                CommonUtil.getPushSdkVersion(), appVersionForC, needTag, deviceVersion);

        String registeredDt = PushSPUtil.getRegisteredDtConfig(context, channelId);
        String channelName = ChannelUtil.getChannelName(channelId);
        //日志中隐去appSecret
        String maskedReported = TextUtils.isEmpty(appSecret) || registeredDt == null ? registeredDt : registeredDt.replace(appSecret, "***");
        String maskedCurrent = TextUtils.isEmpty(appSecret) ? registrationIdparam : registrationIdparam.replace(appSecret, "***");
        LogUtils.getInstance().d(TAG, channelName + "已上报成功的dt参数=" + maskedReported);
        LogUtils.getInstance().d(TAG, channelName + "　　　当前的dt参数=" + maskedCurrent);
        return registeredDt.equals(registrationIdparam);
    }

    /**
     * 根据当前pin绑定，或解绑存储过的pin
     * @param context
     * @param channelId
     */
    public static void unbindStoredPin(final Context context, final int channelId){
        // Every failure, including reading the stored records, is caught and logged here.
        try{
            String dt = PushSPUtil.getToken(context, channelId);
            String pin = PushSPUtil.getPin(context);
            // Nothing to do when the stored record already equals the current dt-pin pair.
            if (isPinBound(context, channelId, dt, pin)){
                return;
            }

            //优先绑定最新pin
            if(!TextUtils.isEmpty(pin)){
                bindPin(context, channelId, pin, dt);
            }
            else{
                //如果pin解析不出来，则看之前是否绑定过，绑定过，则先解绑
                String bindPinDt = PushSPUtil.getBindDtAndPin(context, channelId);
                if (TextUtils.equals("-", bindPinDt)){
                    LogUtils.getInstance().i(TAG, ChannelUtil.getChannelName(channelId) + " 以前未绑定pin，无需解绑");
                    return;
                }
                else if (bindPinDt.startsWith(dt + "-")){
                    String oldPin = bindPinDt.substring(dt.length() + 1);
                    LogUtils.getInstance().i(TAG, ChannelUtil.getChannelName(channelId) + " 解绑pin：" + oldPin);
                    unbindPin(context, channelId, oldPin, dt);
                }
            }
        }catch(Throwable e){
            LogUtils.getInstance().e(TAG, "", e);
        }
    }

    /**
     * 检查dt是否已经注册
     * @param context
     * @param channelId
     */
    public static void checkDtRegistered(final Context context, final int channelId){
        String dt = PushSPUtil.getToken(context, channelId);

        if(TextUtils.isEmpty(dt)){
            LogUtils.getInstance().e(TAG, "当前没有" + ChannelUtil.getChannelName(channelId) + "的dt");
            return;
        }

        // False means the dt and its parameters are already reported and recent, so only the pin
        // binding is reconciled. When a registration is started, pin handling is not done here.
        if (!registerDtIfChanged(context, channelId, dt)){
            LogUtils.getInstance().i(TAG, ChannelUtil.getChannelName(channelId) + "的DT已成功注册过");
            unbindStoredPin(context, channelId);
        }
    }

    /**
     * 当app从background切到前台时，如果有必要继续通道的收发服务。可以在此做一些处理
     * @param context
     */
    public static void resumeChannels(final Context context){
        // Does nothing before SDK initialization or when config o() is false. The network check
        // and the channel resumes run on SingleThreadPool, off the caller's thread.
        if(!JDPushManager.isInitializedSdk()){
            return ;
        }

        if(JDPushManager.getConfig().o()){
            SingleThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String mNetWorkType = BaseInfo.getNetworkType();
                        // No channel is resumed while the network type reads "none". An exception
                        // from one channel stops the loop for the remaining channels and is
                        // logged.
                        if(mNetWorkType.equals("none")){
                            return;
                        }

                        for (PushChannel channel : JDPushManager.getChannels()) {
                            channel.onResume(context);
                        }
                    } catch (Throwable e) {
                        LogUtils.getInstance().e(TAG, "push on resume error", e);
                    }
                }
            });
        }
    }

    /**
     * Sdk内部收到新的DT
     *
     * @param dt device token
     */
    public static void onNewDeviceToken(final Context context, final int channelId, final String dt) {
        try {
            if (TextUtils.isEmpty(dt)) {
                new StringBuilder().append(ChannelUtil.getChannelName(channelId)).append(" 接收到的dt是空的，不执行注册");
                return;
            }

            // The channel stores the new dt before registration is queued. Channel 7 also copies
            // it into CommonUtil.jdChannelDt.
            JDPushManager.getChannel(channelId).setDeviceToken(dt);
            if(channelId == 7){
                CommonUtil.jdChannelDt = dt;
            }

            SingleThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PushLog.e("onNewDeviceToken >>> " + dt);
                    // When no registration was needed, the app is told through a broadcast with
                    // message type 8 carrying this dt.
                    if (!registerDtIfChanged(context, channelId, dt)){
                        LogUtils.getInstance().i(TAG, ChannelUtil.getChannelName(channelId) + "的DT已成功注册过");
                        PushMessageUtil.sendMsgToAppBroadcast(context, 8, channelId, dt);
                    }
                }
            });
        } catch (Throwable e) {
            PushLog.e(e);
        }
    }

    /**
     * Same reset and DtRegistrar call as registerDt, but without an old token. Every registration
     * started in registerDtIfChanged goes through here.
     */
    public static void registerDtConfig(final Context context, final int channelId, final String dt){
        PushSPUtil.saveRegisteredDtConfig(context, channelId, "");

        //let`s register supplementary dt params
        DtRegistrar dtRegistrar = new DtRegistrar(context, channelId, dt);
        dtRegistrar.register();
    }

    /**
     * dt变化了或者参数通知栏&通知权限发生变化需要注销旧dt，注册新的dt
     *
     * @param context context
     * @param dt device token
     * @param channelId channel
     * @return true表示不用再注册dt
     */
    public static boolean registerDtIfChanged(Context context, final int channelId, String dt) {

        // A missing permission is only logged here. It still affects the result through the
        // needTag part of isDtParamsReported.
        if(!NotificationUtil.isNotificationOpen(context)){
            LogUtils.getInstance().e(TAG, "-------当前未打开通知权限-------");
        }

        String token = PushSPUtil.getToken(context, channelId);

        // Fast path: the dt is unchanged and the parameters match. Re-registration then happens
        // only if too long has passed since the last recorded registration.
        if (TextUtils.equals(dt, token) && isDtParamsReported(context, channelId, dt)) {
            long lastRegisterDtTime = PushSPUtil.getLastRegisterDtTime(context, channelId);
            // The threshold is i() scaled by 24*60*60*1000 ms. For example, 1.5 gives 129,600,000
            // ms. Returning true here means a registration was started.
            if (System.currentTimeMillis() - lastRegisterDtTime > JDPushManager.getConfig().i() * 24.0 * 60.0 * 60.0 * 1000.0) {
                PushSPUtil.saveToken(context, channelId, dt);//这里记录用于计算距离上次注册DT事件
                LogUtils.getInstance().i(TAG, String.format(Locale.getDefault(), "%s 距离上次注册DT时间超过%.3f天", ChannelUtil.getChannelName(channelId)
                        , JDPushManager.getConfig().i()));

                registerDtConfig(context, channelId, dt);
                return true;
            } else {
                // False tells callers nothing had to be registered.
                return false;
            }
        }
        else{
            LogUtils.getInstance().e(TAG, ChannelUtil.getChannelName(channelId) + "dt或相关信息发生变化,旧DT：" + token);

            //unregister DT logic
            if (!TextUtils.isEmpty(token)) {
                //parse PUSH app info
                String oldDtConfig = PushSPUtil.getRegisteredDtConfig(context, channelId);
                int appId = JDPushManager.getConfig().getAppId();
                String secret = JDPushManager.getConfig().getAppSecret();
                // The old appId and secret are taken from the stored parameter string, so the old
                // token is unregistered with the credentials it was reported under. For example,
                // "123-abc-..." gives i1 = 3, appId 123, i2 = 7, secret "abc".
                if (!TextUtils.isEmpty(oldDtConfig)) {
                    try {
                        int i1 = oldDtConfig.indexOf("-");
                        appId = Integer.parseInt(oldDtConfig.substring(0, i1));
                        int i2 = oldDtConfig.indexOf("-", i1 + 1);
                        secret = oldDtConfig.substring(i1 + 1, i2);
                    } catch (Exception e){
                        PushLog.e("exception during parse app info from DT config: " + e);
                        if (JDPushManager.getConfig().g() != 0) {
                            appId = JDPushManager.getConfig().g();
                        }
                        if (!TextUtils.isEmpty(JDPushManager.getConfig().h())) {
                            secret = JDPushManager.getConfig().h();
                        }
                    }
                }

                //如果旧的dt和新的dt相同，并且appId也相同，则不去反注册，只重新上报DT
                if (appId != JDPushManager.getConfig().getAppId() || !TextUtils.equals(token, dt)) {
                    LogUtils.getInstance().i(TAG, "appId=" + appId + "  " + ChannelUtil.getChannelName(channelId) + "旧dt不为空，反注册旧dt:" + token);
                    new DtRegisterCallback(context, appId, secret, channelId, token) {
                        @Override
                        public void onFailure(int errorCode, JSONObject response) {
                            super.onFailure(errorCode, response);
                            registerDtConfig(context, channelId, dt);
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            registerDtConfig(context, channelId, dt);
                        }
                    }.register();

                } else {
                    PushLog.d("same appId or same token, skip unregister token");
                    registerDtConfig(context, channelId, dt);
                }
            } else {
                PushLog.i("no saved token, skip unregister.");
                registerDtConfig(context, channelId, dt);
            }

            // The new dt is stored regardless of how the started requests turn out.
            PushSPUtil.saveToken(context, channelId, dt);

            return true;
        }
    }


    public void release() {
    }


    /**
     * Uses the current app credentials; an empty token gives true without a request.
     */
    public static boolean unregisterDt(Context context2, int channelId, String token) {
        return unregisterDtWithApp(context2, JDPushManager.getConfig().getAppId(), JDPushManager.getConfig().getAppSecret(),
                channelId, token);
    }

    /**
     * An empty token counts as success and sends nothing. Otherwise the result is what
     * DtRegisterCallback.register returns.
     */
    public static boolean unregisterDtWithApp(Context context, int appId, String appSecret, int channelId, String token) {
        if (!TextUtils.isEmpty(token)) {
            LogUtils.getInstance().e(TAG, "反注册dt,appId=" + appId + ",channelId=" + channelId);
            return new DtRegisterCallback(context, appId, appSecret, channelId, token).register();
        } else {
            new StringBuilder().append("反注册DT失败:token是空的,channelId:").append(channelId);
            return true;
        }
    }

}
