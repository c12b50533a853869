/*
 * Singleton router service that wraps the push SDK. init runs once: it clears the stored client
 * id, sends SDK logs into Logger2 and configures channels. onEnterAppMain and onResume register
 * with the SDK only when the user is logged in. setToken caches the vendor token together with the
 * SDK channel token, and both upload methods send them as "token,zjToken" through
 * PushSettingRepository. The binded flag is set by bindClientId and cleared by unBindClientId. It
 * blocks requestToken but not updateDevicesForShopsMsg.
 */
package com.jm.message.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.push.JDPushManager;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.RomUtil;
import com.jd.push.honor.HonorChannel;
import com.jm.message.model.PushSettingRepository;
import com.jm.message.utils.MsgPrefs;
import com.jm.performance.JmConfig;
import com.obdanor.app.JmAppProxy;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.router.service.push.IPushService;
import com.meltatix.account.AccountHelper;
import com.meltatix.utils.AppUtils;
import logging.Logger2;
import env.EnvSwitchHelper;
import pushconfig.PushConfigBuilder;

@DorsaLiaService(interfaces = IPushService.class, path = "/JmPush/JdPushService", singleton = true)
public class JdPushService implements IPushService {
    private boolean isInitialize;
    private boolean binded = false;
    private String cacheToken;
    private String zjToken;

    /**
     * Overwrites the SDK's stored "clientId" with an empty string; init runs this before the SDK
     * is initialised.
     */
    private void cleanJDPushPinAndDt(Context context) {
        PushSPUtil.getInstance().put(context, "clientId", "");
    }

    /**
     * Returns true on any device AppUtils.isHonorDevice() rejects. On those devices below API 34
     * it returns the stored MsgPrefs choice when HonorChannel supports the device, and true
     * otherwise. From API 34 on it always returns false.
     */
    private static boolean getHonorUseHmsChannel(Context context) {
        boolean res = true;
        if (AppUtils.isHonorDevice()) {
            if (Build.VERSION.SDK_INT < 34) {
                if (HonorChannel.isSupport(context)) {
                    res = MsgPrefs.getInstance4().isUseHonorChannel();
                }
            } else {
                res = false;
            }
        }
        return res;
    }

    /**
     * Environment type is 1 when MsgPrefs selects the pre-release push env, otherwise
     * EnvSwitchHelper decides. Sampling is 0 and SDK logging is off. The supported-channel flag
     * comes from remote config and defaults to true.
     */
    public static void jdPushInit(Application context) {
        boolean isUseSupportedChannel = JmConfig.INSTANCE.getBoolean("honorPush", "enableUseSupportedChannel", true);
        boolean honorUseHmsChannel = getHonorUseHmsChannel(context);

        Logger2.logVerbose("zg====push", "Push初始化默认走华为通道 " + honorUseHmsChannel);
        JDPushManager.init(new PushConfigBuilder.Builder(context)
                .setPrivacyAccepted(PrivacyDialog.isPrivacyAccepted(context))
                .setEnvType(MsgPrefs.getInstance4().isPushPreEnv() ? 1 : EnvSwitchHelper.getEnvType())
                .setSampleRate(0.0)
                .setEnableSupportedChannel(isUseSupportedChannel)
                .setUseHmsChannel(honorUseHmsChannel)
                .setLogEnabled(false)
                .build(), new JdPushCallback());
    }

    @Override
    public void bindClientId(Context context, String s) {
        binded = true;
    }

    @Override
    public boolean getBind() {
        return binded;
    }

    @Override
    public String getRomName() {
        return RomUtil.getName();
    }

    @Override
    public String getToken() {
        return cacheToken;
    }

    @Override
    public void init(Context context) {
        if (isInitialize) {
            return;
        }
        // Set before any work, so a second call returns early even if the first one failed part
        // way.
        isInitialize = true;
        cleanJDPushPinAndDt(context);
        Logger2.logVerbose("zg====push", "JDPUSH 初始化 ");
        // Sends every SDK log line to Logger2 at debug level, with the tag prefixed "JDPUSH-".
        LogUtils.iLog = (level, tag, msg) -> {
            Logger2.logDebug(("JDPUSH-" + tag), msg);
            return 0;
        };
        jdPushInit((Application) context.getApplicationContext());
    }

    @Override
    public boolean isHonorUseHmsChannel(Context context) {
        return getHonorUseHmsChannel(context);
    }

    @Override
    public void onEnterAppMain(Activity activity) {
        if (!AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            Logger2.logVerbose("zg====push", "没有成功登录不走 onEnterAppMain");
            return;
        }

        Logger2.logVerbose("zg====push", "onEnterAppMain");
        JDPushManager.register();
    }

    @Override
    public void onResume(Context context) {
        if (!AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            Logger2.logVerbose("zg====push", "没有成功登录不走 onResume");
            return;
        }

        Logger2.logVerbose("zg====push", "onResume");
        JDPushManager.register();
    }

    @Override
    public void requestToken(Context context) {
        // Uploads only when a token is cached, the user is logged in and no client id is bound.
        // Example: cacheToken "abc" and zjToken "d1" are sent as "abc,d1" with type "1".
        if (!TextUtils.isEmpty(cacheToken) && AccountHelper.getLoginHelper().isIsLoginSuccess() && !binded) {
            PushSettingRepository repository = JmAppProxy.Companion.getService(PushSettingRepository.class);
            if (repository != null) {
                repository.registerDeviceToken(cacheToken + "," + zjToken, "1");
            }
        }
    }

    @Override
    public void setToken(String token) {
        // On devices that support vendor ROM push, an empty token or one starting with "JD" is
        // ignored so the vendor token is kept. On other devices any value overwrites the cache.
        // zjToken is re-read on every call either way.
        if (RomUtil.isSupportRomPush()) {
            Logger2.logVerbose("zg====push", "setToken：厂商dt");
            if (!TextUtils.isEmpty(token) && !token.startsWith("JD")) {
                Logger2.logVerbose("zg====push", "setToken：赋值");
                this.cacheToken = token;
            }
        } else {
            this.cacheToken = token;
        }

        zjToken = CommonUtil.getJdChannelDt(JmAppProxy.mInstance.getApplication());
    }

    @Override
    public void unBindClientId(Context context, String s) {
        this.binded = false;
    }

    @Override
    public void updateDevicesForShopsMsg() {
        // Same upload as requestToken but without the binded check.
        if (!TextUtils.isEmpty(cacheToken) && AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            PushSettingRepository repository = JmAppProxy.Companion.getService(PushSettingRepository.class);
            if (repository != null) {
                repository.registerDeviceToken(cacheToken + "," + zjToken, "1");
            }
        }
    }
}
