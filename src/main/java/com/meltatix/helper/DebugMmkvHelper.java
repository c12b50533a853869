/*
 * Lazily created singleton MMKV store that holds two debug switches as booleans under fixed keys.
 * Getters and setters read and write them directly.
 */
package com.meltatix.helper;

import com.meltatix.db.MmkvStore;

public class DebugMmkvHelper extends MmkvStore {

    private static final String vipDebugKey = "DEBUG_SDK_VIP_DEBUG";
    private static final String privacyProxyDebugKey = "PRIVITY_PROXY_DEBUG";
    private static volatile DebugMmkvHelper instance;

    public static DebugMmkvHelper getInstance() {
        if (instance == null) {
            synchronized (DebugMmkvHelper.class) {
                if (instance == null) {
                    instance = new DebugMmkvHelper();
                }

            }
        }
        return instance;
    }

    private DebugMmkvHelper() {
    }

    public boolean isVipDebug() {
        // Reads false until the switch has been set.
        return getOwnMmkv().decodeBool(vipDebugKey, false);
    }

    public boolean isPrivacyProxyDebug() {
        // Unlike the VIP switch, this one reads true until it is explicitly set.
        return getOwnMmkv().decodeBool(privacyProxyDebugKey, true);
    }

    public void setVipDebug(boolean isDebug) {
        getOwnMmkv().encode(vipDebugKey, isDebug);
    }

    public void setPrivacyProxyDebug(boolean isDebug) {
        getOwnMmkv().encode(privacyProxyDebugKey, isDebug);
    }

    /**
     * @return 返回唯一的名称
     */
    @Override
    public String getStoreName() {
        return "JmDebugMMKVHelper";
    }
}
