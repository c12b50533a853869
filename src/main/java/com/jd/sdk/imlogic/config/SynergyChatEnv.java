package com.jd.sdk.imlogic.config;

import android.text.TextUtils;

import com.jd.sdk.imcore.config.BizConfig;
import com.jd.sdk.imcore.config.ColorGateway;
import com.jd.sdk.imcore.config.DBConfig;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.config.JnosGateway;
import com.jd.sdk.imcore.config.UploadTaskConfig;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat SDK's env when the host gives none. The chat connection goes straight to the address
 * that the setting {@code imsdk.tcp.host} (host:port) names, without a tracker; the gateway is the
 * app's API host ({@code jm.api.host}). Without the settings there is no address to connect to.
 */
public class SynergyChatEnv implements IEnvConfig {
    private static final String TCP_HOST_SETTING = "imsdk.tcp.host";
    private static final String API_HOST_SETTING = "jm.api.host";

    @Override
    public String getEnvConfigName() {
        return "synergy";
    }

    @Override
    public String getFileHost() {
        return apiHost();
    }

    @Override
    public String getImageHost() {
        return apiHost();
    }

    @Override
    public String getVideoHost() {
        return apiHost();
    }

    @Override
    public String getArt() {
        return "";
    }

    @Override
    public String sdkOwner() {
        return "jm";
    }

    @Override
    public String sdkVersionName() {
        return "1.0";
    }

    @Override
    public String getClientType() {
        return "android";
    }

    @Override
    public String getServerPin() {
        return "@im.jd.com";
    }

    @Override
    public List<TcpHostAddress> getDefaultTrackers() {
        List<TcpHostAddress> trackers = new ArrayList<>();
        String setting = System.getProperty(TCP_HOST_SETTING);
        if (TextUtils.isEmpty(setting) || setting.lastIndexOf(':') <= 0) {
            return trackers;
        }
        int colon = setting.lastIndexOf(':');
        try {
            int port = Integer.parseInt(setting.substring(colon + 1).trim());
            trackers.add(new TcpHostAddress(setting.substring(0, colon).trim(), port, "TCP"));
        } catch (NumberFormatException ignored) {
            // a setting without a port names no address
        }
        return trackers;
    }

    @Override
    public String getAuthClientKind() {
        return "waiter";
    }

    @Override
    public String getAuthClientType() {
        return "android";
    }

    @Override
    public String getTrackerHost() {
        return apiHost();
    }

    @Override
    public String getTrackerClientType() {
        return "android";
    }

    @Override
    public ColorGateway colorGateway() {
        return new ColorGateway() {
            @Override
            public String host() {
                return apiHost();
            }

            @Override
            public String appId() {
                return "im.waiter";
            }

            @Override
            public String secretKey() {
                return "";
            }
        };
    }

    @Override
    public boolean trackerEnable() {
        return false;
    }

    @Override
    public JnosGateway jnosGateway() {
        return null;
    }

    @Override
    public BizConfig bizConfig() {
        return new BizConfig();
    }

    @Override
    public DBConfig dbConfig() {
        return null;
    }

    @Override
    public UploadTaskConfig uploadConfig() {
        return null;
    }

    private static String apiHost() {
        String host = System.getProperty(API_HOST_SETTING);
        return host == null ? "" : host;
    }
}
