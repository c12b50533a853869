/*
 * Registers one channel's device token with the push server and retries when that fails. The
 * constructor captures app, device and config values, and register() packs them with per-call
 * values into a JSON payload. That payload is sent as a MessagePage with code 1001 over a
 * ShortConnection. A success reply saves a fingerprint of the registration and its time, resets
 * the channel's retry counter, notifies the app and binds a stored pin. An error reply or
 * exception goes to scheduleRetry(), which after five seconds either calls register() again or
 * hands over to PushRegistrar.checkDtRegistered, up to a capped count.
 */
package app.push.connect;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jd.push.JDPushManager;
import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.DeviceInfoUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.NotificationUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushMessageUtil;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.RomUtil;
import com.jd.push.common.util.SingleThreadPool;
import com.weltetia.jdpush_new.entity.MessagePage;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import push.register.PushRegistrar;

public class DtRegistrar {
    public static final String TAG = "c";
    public Context context;
    public int appId;
    public String appSecret;
    public int pushEnable;
    public String appVersion;
    public String deviceVersion;
    public String engineVersion;

    /**
     * 手机品牌对应编码
     */
    public int realBrand;
    public String deviceToken;
    /**
     * Channel code sent as deviceTokenSrc; it is also the key for the saved config, the retry
     * counter and the app notification.
     */
    public int channel;
    /**
     * 厂商通道SDK版本
     */
    public String romSdkVersion;
    /**
     * Not assigned in this class; when non-empty it is sent in the payload, and retries call
     * register() directly instead of rechecking registration.
     */
    public String oldToken;

    /**
     * 构造方法
     */
    public DtRegistrar(Context c, int channel, String token) {
        // Keeps an application context, since this object is held by the connection callback and
        // by delayed retry tasks that can run after the caller is gone.
        context = c instanceof Application ? c : c.getApplicationContext();
        appId = JDPushManager.getConfig().getAppId();
        appSecret = JDPushManager.getConfig().getAppSecret();
        this.channel = channel;
        deviceToken = token;
        // For channel 7, a true q() on the config forces pushEnable to 1; in every other case it
        // is 1 or 0 according to whether the app's notifications are enabled.
        if (channel == 7 && JDPushManager.getConfig().q()) {
            pushEnable = 1;
        } else {
            pushEnable = NotificationUtil.isNotificationOpen(c) ? 1 : 0;
        }
        appVersion = CommonUtil.getAppVersionName(c);
        deviceVersion = CommonUtil.getDeviceVersion();
        //取第一个通道的版本号
        romSdkVersion = JDPushManager.getChannels().get(0).getChannelVersion();
        //当前手机品牌
        realBrand = DeviceInfoUtil.getRealBrand(BaseInfo.getDeviceBrand());
        //如果存在引擎，取引擎版本
        if (JDPushManager.getChannels().size() > 0) {
            engineVersion = JDPushManager.getChannels().get(0).getPushEngineVersion();
        }
    }


    /**
     * 打包消息向服务端注册DT
     */
    public void register() {
        // An exception while building the payload or starting the connection is only logged by the
        // outer catch and schedules no retry; only the callback paths retry.
        try {
            JSONObject obj = new JSONObject();
            obj.put("appid", appId);
            obj.put("appSecret", appSecret);
            obj.put("deviceToken", deviceToken);
            obj.put("deviceTokenSrc", channel);
            obj.put("pushEnable", pushEnable);
            obj.put("osVersion", CommonUtil.getAndroidSdkVersion());
            obj.put("appVersion", appVersion);
            obj.put("deviceType", 2);
            obj.put("pkgName", CommonUtil.getPackageName(context));
            obj.put("uuid", CommonUtil.getUuid(context));
            obj.put("deviceCategory", RomUtil.getDeviceCategory());
            obj.put("sdkVersion", "7.0.8");
            obj.put("romSdkVersion", romSdkVersion);
            obj.put("deviceBrand", BaseInfo.getDeviceModel());
            obj.put("deviceRom", deviceVersion);
            obj.put("realBrand", realBrand);
            // If engineVersion or romSdkVersion is null, org.json's put drops the key instead of
            // sending a null value.
            obj.put("engineVersion", engineVersion);
            if (!TextUtils.isEmpty(oldToken)) {
                obj.put("oldToken", oldToken);
            }
            // For realBrand 10 only, an extra 1-or-0 flag is added from a check on the class name
            // passed here.
            if (realBrand == 10) {
                //上报是否支持荣耀推送
                obj.put("supportHonorPush", com.jd.push.channel.a_2.a(context, "com.jd.push.honor.HonorChannel") ? 1 : 0);
            }
            // The payload travels as a string; the callback below receives the server's reply
            // parsed as JSON.
            MessagePage handShakePage = new MessagePage((short) 1001, obj.toString());
            new ShortConnection(context, handShakePage, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    // Fingerprint fields are joined by hyphens in the order appId, appSecret,
                    // deviceToken, SDK level, push SDK version, appVersion, pushEnable,
                    // deviceVersion, e.g. "12-sec-tok-33-1.2-5.0-1-rom".
                    String s = String.format(Locale.getDefault(), "%d-%s-%s-%d-%s-%s-%d-%s", appId, appSecret, deviceToken,
                            Build.VERSION.SDK_INT, CommonUtil.getPushSdkVersion(), appVersion, pushEnable, deviceVersion);
                    LogUtils.getInstance().i(TAG, "save dt config, channel:" + channel);

                    // The fingerprint is saved before the returned token is checked, so a reply
                    // with a different token still counts as registered.
                    PushSPUtil.saveRegisteredDtConfig(context, channel, s);
                    // An exception inside this block calls scheduleRetry() even though the
                    // fingerprint is already saved, and the pin binding after it still runs.
                    try {
                        //校验服务端返回的deviceToken，不一致时仍按注册成功处理
                        if (result.has("deviceToken")) {
                            String dt = result.getString("deviceToken");
                            if (!TextUtils.equals(deviceToken, dt)) {
                                LogUtils.getInstance().e(TAG, "WARNING：注册DT时返回的DT与请求的DT不一致（目前按注册成功处理）");
                            }
                        } else {
                            LogUtils.getInstance().e(TAG, "no deviceToken found in received msg");
                        }
                        //重置重试注册次数
                        JDPushManager.getChannel(channel).setRetryRegisterDtTimes(0);
                        //记录注册dt时间
                        PushSPUtil.saveRegisterDtTime(context, channel, System.currentTimeMillis());
                        // The app is notified with code 8, the channel and the token that was
                        // sent, not the one the server returned.
                        PushMessageUtil.sendMsgToAppBroadcast(context, 8, channel, deviceToken);
                    } catch (Exception e) {
                        LogUtils.getInstance().e(TAG, "", e);
                        scheduleRetry();
                    }
                    // A stored pin is bound to the token just registered; a null or empty pin
                    // skips binding.
                    String pin = PushSPUtil.getPin(context);
                    if (!TextUtils.isEmpty(pin)) {
                        PushRegistrar.bindPin(context, channel, pin, deviceToken);
                    }
                }

                @Override
                public void onFailure(int errorCode, JSONObject jsonError) {
                    LogUtils.getInstance().e(TAG, "注册DT失败" + jsonError);
                    // An error reply and a connection exception both go through the same capped
                    // retry.
                    scheduleRetry();
                }

                @Override
                public void onException(Throwable t) {
                    LogUtils.getInstance().e(TAG, "注册DT失败 - " + t);
                    scheduleRetry();
                }
            }).connect();
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, "注册DT失败", e);

        }
    }

    /**
     * 重试注册DT
     */
    public final void scheduleRetry() {
        try {
            final PushChannel pushChannel = JDPushManager.getChannel(channel);
            // When the value returned by incRetryRegisterDtTimes is 5 or less, a retry runs five
            // seconds later; above 5 the counter is reset to 0 and nothing is scheduled, so a
            // later failure starts a new round.
            if (pushChannel.incRetryRegisterDtTimes() > 5) {
                LogUtils.getInstance().e("DT", "重试注册DT次数达到上限");
                pushChannel.setRetryRegisterDtTimes(0);
            } else {
                //有oldToken了
                if (!TextUtils.isEmpty(oldToken)) {
                    // With an oldToken, the retry calls register() again on this same object;
                    // without one it goes through PushRegistrar.checkDtRegistered for the channel
                    // instead.
                    SingleThreadPool.getInstance().schedule(new Runnable() {
                        public void run() {
                            LogUtils.getInstance().e("DT", "第" + pushChannel.getRetryRegisterDtTimes() + "次重试注册DT,model:" + channel);
                            register();
                        }
                    }, 5000L, TimeUnit.MILLISECONDS);
                } else {//没有oldToken，重新检查DT注册
                    SingleThreadPool.getInstance().schedule(new Runnable() {
                        public void run() {
                            LogUtils.getInstance().e("DT", "第" + pushChannel.getRetryRegisterDtTimes() + "次重试注册DT,model:" + channel);
                            PushRegistrar.checkDtRegistered(context, channel);
                        }
                    }, 5000L, TimeUnit.MILLISECONDS);
                }
            }
        } catch (Exception e) {
            // Failures while scheduling are only logged.
            PushLog.e(e);
        }
    }
}
