/*
 * Wraps an injected IEnvConfig and forwards every getter to it. When nothing has been injected it
 * falls back to built-in values: an empty name, the "android" client type, a fixed server pin, a
 * disabled tracker, an empty BizConfig, and null for the rest. Callers can therefore query it
 * before injectEnv runs. injectEnv also pushes the environment's ColorGateway into IMBaseConfig,
 * which is where colorGateway() reads from when no environment is set.
 */
package com.jd.sdk.imcore.config;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.libbase.config.IMBaseConfig;

import java.util.List;

/**
 * IM配置中心
 */
public class ConfigCenter implements IEnvConfig {

    private IEnvConfig mEnvConfig;

    /**
     * Replacing the environment affects all later calls. Passing null restores the fallback values
     * but does not touch IMBaseConfig, so colorGateway() then returns whatever config IMBaseConfig
     * still holds.
     */
    public void injectEnv(IEnvConfig envConfig) {
        this.mEnvConfig = envConfig;
        if (envConfig != null) {
            // This runs only for a non-null environment, so IMBaseConfig receives the gateway
            // once, at injection time, rather than on each colorGateway() call.
            IMBaseConfig.getInstance().setAppConfig(mEnvConfig.colorGateway());
        }
    }

    @Override
    public String getEnvConfigName() {
        String serverName = "";
        if (mEnvConfig != null) {
            serverName = mEnvConfig.getEnvConfigName();
        }
        return serverName;
    }

    @Override
    public String getFileHost() {
        String host = null;
        if (mEnvConfig != null) {
            host = mEnvConfig.getFileHost();
        }
        return host;
    }

    @Override
    public String getImageHost() {
        String host = null;
        if (mEnvConfig != null) {
            host = mEnvConfig.getImageHost();
        }
        return host;
    }

    @Override
    public String getVideoHost() {
        String host = null;
        if (mEnvConfig != null) {
            host = mEnvConfig.getVideoHost();
        }
        return host;
    }

    @Override
    public String getArt() {
        String art = null;
        if (mEnvConfig != null) {
            art = mEnvConfig.getArt();
        }
        return art;
    }

    @Override
    public String getClientType() {
        String clientType = "android";
        if (mEnvConfig != null) {
            // Once an environment is set, its value wins even if it is null; the "android" default
            // applies only when no environment is injected.
            clientType = mEnvConfig.getClientType();
        }
        return clientType;
    }

    @Override
    public String sdkOwner() {
        String sdkOwner = null;
        if (mEnvConfig != null) {
            sdkOwner = mEnvConfig.sdkOwner();
        }
        return sdkOwner;
    }

    @Override
    public String sdkVersionName() {
        String sdkVersionName = null;
        if (mEnvConfig != null) {
            sdkVersionName = mEnvConfig.sdkVersionName();
        }
        return sdkVersionName;
    }

    @Override
    public String getServerPin() {
        // This fallback pin is used only while no environment is injected.
        String serverPin = "@im.example";
        if (mEnvConfig != null) {
            serverPin = mEnvConfig.getServerPin();
        }
        return serverPin;
    }

    @Override
    public List<TcpHostAddress> getDefaultTrackers() {
        List<TcpHostAddress> defaultTrackers = null;
        if (mEnvConfig != null) {
            defaultTrackers = mEnvConfig.getDefaultTrackers();
        }
        return defaultTrackers;
    }

    @Override
    public String getAuthClientKind() {
        String clientAuthKind = null;
        if (mEnvConfig != null) {
            clientAuthKind = mEnvConfig.getAuthClientKind();
        }
        return clientAuthKind;
    }

    @Override
    public String getAuthClientType() {
        String clientAuthType = null;
        if (mEnvConfig != null) {
            clientAuthType = mEnvConfig.getAuthClientType();
        }
        return clientAuthType;
    }

    @Override
    public String getTrackerHost() {
        String authUrl = null;
        if (mEnvConfig != null) {
            authUrl = mEnvConfig.getTrackerHost();
        }
        return authUrl;
    }

    @Override
    public String getTrackerClientType() {
        String trackerClientType = null;
        if (mEnvConfig != null) {
            trackerClientType = mEnvConfig.getTrackerClientType();
        }
        return trackerClientType;
    }

    @Override
    public ColorGateway colorGateway() {
        ColorGateway colorTuple;
        if (mEnvConfig != null) {
            colorTuple = mEnvConfig.colorGateway();
        } else {
            // The cast expects IMBaseConfig's stored config to be a ColorGateway, which is what
            // injectEnv stores there.
            colorTuple = (ColorGateway) IMBaseConfig.getInstance().getConfig();
        }
        return colorTuple;
    }

    @Override
    public boolean trackerEnable() {
        // With no environment, the tracker is reported as disabled.
        boolean enable = false;
        if (mEnvConfig != null) {
            enable = mEnvConfig.trackerEnable();
        }
        return enable;
    }

    @Override
    public JnosGateway jnosGateway() {
        JnosGateway jnosGateway = null;
        if (mEnvConfig != null) {
            jnosGateway = mEnvConfig.jnosGateway();
        }
        return jnosGateway;
    }

    @NonNull
    @Override
    public BizConfig bizConfig() {
        if (mEnvConfig != null) {
            return mEnvConfig.bizConfig();
        } else {
            // A fresh empty map is built on each call, so values put into it are not kept and
            // getValue on it always returns the default.
            return new BizConfig();
        }
    }

    /**
     * Returns null without an environment, so callers of this and uploadConfig must handle a null
     * result.
     */
    @Override
    public DBConfig dbConfig() {
        return (mEnvConfig != null) ? mEnvConfig.dbConfig() : null;
    }

    @Override
    public UploadTaskConfig uploadConfig() {
        return (mEnvConfig != null) ? mEnvConfig.uploadConfig() : null;
    }
}
