/*
 * Holds settings for the guard, built once through GuardConfigBuilder and then read through
 * getters; only disabled, enabled, percentage and xTimeEnabled have setters after building. The
 * builder fills in defaults so callers set only what differs. Callers plug in behaviour through
 * two interfaces: XTimeChecker answers one yes-or-no question, and GuardCallback supplies app key,
 * UUID, token, pin and environment strings and receives stream data with channel ids and an action
 * id.
 */
package com.jd.security.jdguard;

import android.content.Context;

import java.util.HashMap;

import bridge.ConfigFetcher;
import bridge.ShopDataState;

public class GuardConfig {
    private Context context;
    private String appKey;
    private String picName;
    private String secName;
    /**
     * Not range-checked here: any int, including negative ones, is stored as given by the builder
     * or setPercentage.
     */
    private int percentage;
    private boolean enabled;
    private boolean protectEnabled;
    /**
     * Independent of enabled: setting one never changes the other, so both can be true at once and
     * a reader must decide how they combine.
     */
    private boolean disabled;
    private GuardCallback callback;
    private boolean xTimeEnabled;
    private XTimeChecker xTime;

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isProtectEnabled() {
        return protectEnabled;
    }

    public XTimeChecker getXTime() {
        return xTime;
    }

    public GuardCallback getCallback() {
        return callback;
    }

    public String getPicName() {
        return picName;
    }

    public String getSecName() {
        return secName;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setXTimeEnabled(boolean enabled) {
        this.xTimeEnabled = enabled;
    }

    public boolean isXTimeEnabled() {
        return xTimeEnabled;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /**
     * Copies every builder field; object references such as context, callback and xTime are shared
     * with the builder, not duplicated.
     */
    private GuardConfig(GuardConfigBuilder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.picName = builder.picName;
        this.secName = builder.secName;
        this.enabled = builder.enabled;
        this.protectEnabled = builder.protectEnabled;
        this.percentage = builder.percentage;
        this.disabled = builder.disabled;
        this.callback = builder.callback;
        this.xTimeEnabled = builder.xTimeEnabled;
        this.xTime = builder.xTime;
    }

    /**
     * Stored separately from xTimeEnabled; nothing here requires a checker when the flag is true
     * or ignores it when the flag is false.
     */
    public interface XTimeChecker {
        boolean isXTime();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static class GuardConfigBuilder {
        private Context context;
        private String appKey;
        private String picName;
        private String secName;
        // Defaults used when the matching builder method is never called, e.g. build() alone gives
        // percentage 20, enabled true and every other flag false, with null strings and
        // references.
        private int percentage = 20;
        private boolean enabled = true;
        private boolean protectEnabled = false;
        private boolean disabled = false;
        private boolean xTimeEnabled = false;
        private GuardCallback callback;
        private XTimeChecker xTime;

        public GuardConfigBuilder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        // Each call builds a fresh GuardConfig from the current builder state, so the builder can
        // be reused.
        public GuardConfig build() {
            return new GuardConfig(this);
        }

        public GuardConfigBuilder callback(GuardCallback IJDG) {
            this.callback = IJDG;
            return this;
        }

        public GuardConfigBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public GuardConfigBuilder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public GuardConfigBuilder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public GuardConfigBuilder protectEnabled(boolean protectEnabled) {
            this.protectEnabled = protectEnabled;
            return this;
        }

        public GuardConfigBuilder percentage(int percentage) {
            this.percentage = percentage;
            return this;
        }

        public GuardConfigBuilder xTimeEnabled(boolean xTimeEnabled) {
            this.xTimeEnabled = xTimeEnabled;
            return this;
        }

        public GuardConfigBuilder picName(String picName) {
            this.picName = picName;
            return this;
        }

        public GuardConfigBuilder secName(String secName) {
            this.secName = secName;
            return this;
        }

        public GuardConfigBuilder xTime(XTimeChecker xTime) {
            this.xTime = xTime;
            return this;
        }
    }

    /**
     * Besides the members declared below, implementations must also provide those of ConfigFetcher
     * and ShopDataState.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public interface GuardCallback extends ConfigFetcher, ShopDataState {
        String getAppKey();

        void onSendStreamData(HashMap<String, String> params, String channelId, String subChannelId, int actionId);

        String getUUID();

        String getToken();

        String getPin();

        String getEnvironment();
    }
}
