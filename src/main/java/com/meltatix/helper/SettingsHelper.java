package com.meltatix.helper;

import android.content.Context;

import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.http.DebugSdkVip;
import com.meltatix.utils.PreferenceUtils;

/**
 * The debug switches of the app's settings, kept in the app's preferences: the private protocol
 * and the SDK capture VIP, which the HTTP DNS reads (DebugSdkVip).
 */
public class SettingsHelper {
    private static final String KEY_PRIVATE_PROTOCOL = "PRIVATE_PROTOCOL_ENABLED";
    private static final String KEY_SDK_VIP = "SDK_VIP_ENABLED";
    private static volatile SettingsHelper instance;

    public static SettingsHelper getInstance() {
        if (instance == null) {
            synchronized (SettingsHelper.class) {
                if (instance == null) {
                    instance = new SettingsHelper();
                    DebugSdkVip.setSupplier(() -> instance.isSdkVipEnabled());
                }
            }
        }
        return instance;
    }

    private Context context() {
        return ApplicationHolder.getApplication();
    }

    public boolean isPrivateProtocolEnabled() {
        return PreferenceUtils.getBoolean(context(), KEY_PRIVATE_PROTOCOL, false);
    }

    public void setPrivateProtocolEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(context(), KEY_PRIVATE_PROTOCOL, enabled);
    }

    public boolean isSdkVipEnabled() {
        return PreferenceUtils.getBoolean(context(), KEY_SDK_VIP, false);
    }

    public void setSdkVipEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(context(), KEY_SDK_VIP, enabled);
    }
}
