/*
 * Reads remote switches from whichever ConfigProvider is registered in ExtProviders, falling back
 * to caller defaults when none is registered or a value is empty. getConfig supplies the string
 * values, and isSwitchOpen turns them into booleans. Each downgrade helper is a fixed category and
 * key pair from the nested Key constants, defaulting to false.
 */
package com.jd.sdk.imcore.config;

import android.text.TextUtils;

import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.ConfigProvider;

public class MPassConfig {

    /**
     * The provider is looked up on every call, so one registered later is picked up; without a
     * provider, defaultValue is returned unchanged.
     */
    public String getConfig(String category, String name, String defaultValue) {
        ConfigProvider receiveMessageHelper = ExtProviders.getInstance().getProvider(ConfigProvider.class);
        return receiveMessageHelper == null ? defaultValue : receiveMessageHelper.getConfig(category, name, defaultValue);
    }

    public boolean isSwitchOpen(String category, String name, boolean defaultValue) {
        // Using an empty string as the default makes a missing value and an empty value fall back
        // the same way.
        String value = getConfig(category, name, "");
        // Only the exact string "1" counts as on, so "0", "true" or "on" all give false; null or
        // empty gives defaultValue.
        return TextUtils.isEmpty(value) ? defaultValue : "1".equals(value);
    }

    public boolean isDowngrade(String configKey, boolean defaultValue) {
        // Uses the fixed "downgrade" category, so configKey is only the key within it.
        return isSwitchOpen(NAME.DOWNGRADE, configKey, defaultValue);
    }

    /**
     * 降级逻辑
     * @return  true 开启该功能
     *          false 关闭该功能
     */
    public boolean isDowngrade650MemoryLeak() {
        // Here the category comes from Key rather than NAME; with no provider or an empty value
        // this returns false.
        return isSwitchOpen(Key.DD_CONFIG_NAME_DOWNGRADE_JM6250, Key.DD_CONFIG_KEY_DOWNGRADE_FIX_MEMORY_LEAK,false);
    }

    /**
     * 降级逻辑
     * @return  true 开启该功能
     *          false 关闭该功能
     */
    public boolean isDowngrade680GraphicTextOptimize() {
        return isSwitchOpen(Key.DD_CONFIG_NAME_DOWNGRADE_JM6280, Key.DD_CONFIG_KEY_DOWNGRADE_GRAPHIC_TEXT_OPTIMIZE,false);
    }

    /**
     * 降级逻辑
     * @return  true 开启该功能
     *          false 关闭该功能
     */
    public boolean isDowngrade690LimitApplyFriend() {
        return isSwitchOpen(Key.DD_CONFIG_NAME_DOWNGRADE_JM6290, Key.DD_CONFIG_KEY_DOWNGRADE_LIMIT_APPLY_FRIEND,false);
    }

    /**
     * Category names, passed as the first argument of getConfig and isSwitchOpen.
     */
    public interface NAME {
        String THUMBNAIL = "thumbnail";
        String DOWNGRADE = "downgrade";
    }

    /**
     * Key names; each DD_CONFIG_NAME_* value is used as a category and paired with the
     * DD_CONFIG_KEY_* that follows it.
     */
    public interface Key {
        String THUMBNAIL_SWITCH = "disableImageDomainNameReplacement";
		String IMAGE_TEXT_MESSAGE_SWITCH = "imageTextMessage";

        /**
         * 降级JM6250
         */
        String DD_CONFIG_NAME_DOWNGRADE_JM6250 = "downgradeJM6250";
        String DD_CONFIG_KEY_DOWNGRADE_FIX_MEMORY_LEAK = "DDFixMemoryLeak";

        /**
         * 降级JM6280
         */
        String DD_CONFIG_NAME_DOWNGRADE_JM6280 = "downgradeJM6280";
        String DD_CONFIG_KEY_DOWNGRADE_GRAPHIC_TEXT_OPTIMIZE = "DDGraphicTextOptimize";

        /**
         * 降级JM6290
         */
        String DD_CONFIG_NAME_DOWNGRADE_JM6290 = "downgradeJM6290";
        String DD_CONFIG_KEY_DOWNGRADE_LIMIT_APPLY_FRIEND = "DDLimitApplyFriend";
    }

}
