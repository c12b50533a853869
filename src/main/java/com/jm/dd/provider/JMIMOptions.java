package com.jm.dd.provider;

import android.app.Application;

import com.jd.sdk.imcore.config.JnosGateway;
import com.jd.sdk.imlogic.config.SynergyChatEnv;
import com.jd.sdk.imui.facade.IMOptions;

import jd.dd.utils.TelephoneUtils;

/**
 * The IM SDK's options for the app: its environments (release, pre-release, test; DDModule swaps
 * among them as the app's environment switch says). Each one's hosts follow the app's settings as
 * SynergyChatEnv reads them (the gateway and file hosts at jm.api.host, the chat connection at
 * imsdk.tcp.host), so no environment names a fixed host; the SDK's contact and organization
 * gateway (jnos), which it asks once an account is signed in, is the app's API host too.
 */
public final class JMIMOptions {

    private JMIMOptions() {
    }

    public static IMOptions getIMOptions(Application application) {
        return new IMOptions.Builder(application)
                .setEnvConfig(new JmEnv())
                .setIRouteProvider(new JMRouteProvider())
                .build();
    }

    public static class JmEnv extends SynergyChatEnv {
        @Override
        public String getEnvConfigName() {
            return "release";
        }

        @Override
        public JnosGateway jnosGateway() {
            return new JnosGateway() {
                @Override
                public String host() {
                    String host = System.getProperty("jm.api.host", "");
                    // the SDK adds "/" and the path
                    return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
                }

                @Override
                public String appUniqueCode() {
                    return colorGateway().appId();
                }

                @Override
                public String accessKey() {
                    return "";
                }

                @Override
                public String deviceId() {
                    return TelephoneUtils.getDeviceID();
                }
            };
        }
    }

    public static class JmPreEnv extends JmEnv {
        @Override
        public String getEnvConfigName() {
            return "pre";
        }
    }

    public static class JmTestEnv extends JmEnv {
        @Override
        public String getEnvConfigName() {
            return "test";
        }
    }
}
