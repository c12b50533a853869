package com.weltetia.lib.operation;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.weltetia.lib.operation.e.LogConfig;
import com.weltetia.lib.operation.strategy.StrategyHandler;

/**
 * This is a configuration helper for {@link JdOMSdk} initialization.
 * The members of this class are initialized in this way:
 *
 * @see JdOMConfig.Builder
 */
public class JdOMConfig {

    /**
     * Application Context.
     */
    private Context mApplicationContext;

    /**
     * Wether or not to be in debug mode.
     * <p>
     * Default value is false.
     */
    private boolean mDebug = false;

    /**
     * The UUID.
     * <p>
     * Default value is set to empty string "".
     */
    private String mUuid = "";

    /**
     * The partner.
     * <p>
     * Default value is set to empty string "".
     */
    private String mPartner = "";

    /**
     * The app key.
     * <p>
     * Default value is set to empty string "".
     */
    private String mAppKey = "";

    /**
     * The user id.
     * <p>
     * Default value is set to empty string "".
     */
    private String mUserId = "";

    /**
     * The current version name.
     * <p>
     * Default value is set to empty string "".
     */
    private String mVersion = "";

    /**
     * The current version code.
     * <p>
     * Default value is set to empty string "".
     */
    private String mBuild = "";

    private JdOMConfig() {
    }

    /**
     * Instantiate a {@link JdOMConfig} object with default values.
     *
     * @return A {@link JdOMConfig} object with default values.
     */
    public static JdOMConfig getDefault() {
        // A default config has no context and no StrategyHandler, and leaves LogConfig.debug
        // untouched.
        return new JdOMConfig();
    }

    /**
     * Copies every builder value, then has side effects: the global LogConfig.debug flag is
     * overwritten with this config's debug value, and a new StrategyHandler is created from the
     * stored context. Building several configs therefore leaves the debug flag from the last one
     * built.
     */
    public JdOMConfig(Builder builder) {
        this.mApplicationContext = builder.mApplicationContext;
        this.mDebug = builder.mDebug;
        this.mUuid = builder.mUuid;
        this.mPartner = builder.mPartner;
        this.mAppKey = builder.mAppKey;
        this.mUserId = builder.mUserId;
        this.mVersion = builder.mVersion;
        this.mBuild = builder.mBuild;
        this.enableEncryptTransmission = builder.enableEncryptTransmission;
        this.encryptFailedThreshold = builder.encryptFailedThreshold;
        LogConfig.debug = builder.mDebug;
        strategyHandler = new StrategyHandler(mApplicationContext);
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getBuild() {
        return mBuild;
    }

    public Context getContext() {
        return mApplicationContext;
    }

    public int getEncryptFailedThreshold() {
        return encryptFailedThreshold;
    }

    public String getPartner() {
        return mPartner;
    }

    /**
     * 存放获取到的策略
     */
    private StrategyHandler strategyHandler;

    public StrategyHandler getStrategyHandler() {
        return strategyHandler;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Check if the debug flag is set.
     *
     * @return the debug flag
     */
    public boolean isDebug() {
        return mDebug;
    }

    public boolean isEnableEncryptTransmission() {
        return enableEncryptTransmission;
    }

    /**
     * Null or empty ids clear the stored user id to "" rather than keeping the previous value.
     */
    public void updateUserId(String mUserId) {
        if (!TextUtils.isEmpty(mUserId)) {
            this.mUserId = mUserId;
        } else {
            this.mUserId = "";
        }
    }

    /*
    * 是否开启加密传输
    * */
    private boolean enableEncryptTransmission;

    /** 加密失败的阈值 */
    private int encryptFailedThreshold;

    /**
     * Helper used to generate an {@link JdOMConfig} instance which contains all the
     * configurations of {@link JdOMSdk}.
     *
     * <p />
     * You should use {@link Builder} and then use its {@link #build} method to generate a
     * {@link JdOMConfig} instance.
     */
    public static final class Builder {

        /**
         * Application Context.
         */
        private Context mApplicationContext;

        /**
         * Wether or not to be in debug mode.
         * <p>
         * Default value is false.
         */
        boolean mDebug = false;

        /**
         * The UUID.
         * <p>
         * Default value is set to empty string "".
         */
        String mUuid = "";

        /**
         * The partner.
         * <p>
         * Default value is set to empty string "".
         */
        String mPartner = "";

        /**
         * The app key.
         * <p>
         * Default value is set to empty string "".
         */
        String mAppKey = "";

        /**
         * The user id.
         * <p>
         * Default value is set to empty string "".
         */
        String mUserId = "";

        /**
         * The current version name.
         * <p>
         * Default value is set to empty string "".
         */
        String mVersion = "";

        /**
         * The current version code.
         * <p>
         * Default value is set to empty string "".
         */
        String mBuild = "";

        /**
         * Encrypted transmission is on unless turned off explicitly.
         */
        boolean enableEncryptTransmission = true;

        /**
         * Default threshold of 3 encryption failures; the setter accepts any int without checks.
         */
        int encryptFailedThreshold = 3;
        /**
         * Create a Builder; the application context of the given context is kept.
         *
         * @param c a context
         */
        public Builder(Context c) {
            // Only the application context is kept, so a config held in static state does not pin
            // an Activity; c must not be null.
            if (c instanceof Application) {
                this.mApplicationContext = c;
            } else {
                this.mApplicationContext = c.getApplicationContext();
            }
        }

        /**
         * Generate a {@link JdOMConfig} object of which the values have been set
         * in current {@link Builder} instance.
         *
         * @return the {@link JdOMConfig} instance containing all the configurations of {@link JdOMSdk}.
         */
        public final JdOMConfig build() {
            return new JdOMConfig(this);
        }

        /**
         * Null or empty input resets the value to "", unlike setBuild and setVersion, which keep
         * the previous value.
         */
        public final Builder setAppKey(String uuid) {
            mAppKey = (TextUtils.isEmpty(uuid)) ? "" : uuid;
            return this;
        }

        /**
         * Null or empty input is ignored, leaving the earlier build value in place.
         */
        public final Builder setBuild(String build) {
            if (!TextUtils.isEmpty(build)) {
                mBuild = build;
            }
            return this;
        }

        /**
         * Set the debug flag in {@link Builder}.
         *
         * @param debug for debugging or not
         * @return {@link Builder} the {@link Builder} instance for method chaining
         */
        public final Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public final Builder setEnableEncryptTransmission(boolean enableEncryptTransmission) {
            this.enableEncryptTransmission = enableEncryptTransmission;
            return this;
        }

        public final Builder setEncryptFailedThreshold(int failedThreshold) {
            this.encryptFailedThreshold = failedThreshold;
            return this;
        }

        public final Builder setPartner(String partner) {
            mPartner = (TextUtils.isEmpty(partner)) ? "" : partner;
            return this;
        }

        /**
         * Set the UUID in {@link Builder}.
         *
         * @param uuid the UUID
         * @return the {@link Builder} instance for method chaining
         */
        public final Builder setUUID(String uuid) {
            mUuid = (TextUtils.isEmpty(uuid)) ? "" : uuid;
            return this;
        }

        public final Builder setUserId(String userId) {
            mUserId = (TextUtils.isEmpty(userId)) ? "" : userId;
            return this;
        }

        /**
         * Set the current version name in {@link Builder}; empty values are ignored.
         *
         * @param version the version name
         * @return {@link Builder} the {@link Builder} instance for method chaining
         */
        public final Builder setVersion(String version) {
            // Null or empty input is ignored rather than clearing an earlier version.
            if (!TextUtils.isEmpty(version)) {
                mVersion = version;
            }
            return this;
        }
    }
}
