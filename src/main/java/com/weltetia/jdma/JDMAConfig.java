package com.weltetia.jdma;

import com.weltetia.jdma.minterface.JDMABaseInfo;

/**
 * 埋点SDK的启动配置
 */
public class JDMAConfig {

    public String siteId = "";
    public String reportDomain = "";
    public String appDevice = "";
    public String appVersionName = "";
    public String appVersionCode = "";
    public String appBuildId = "";
    public String channel = "";
    public String uid = "";
    public String installationId = "";
    private String pin = "";
    private String a2 = "";
    private JDMABaseInfo baseInfo;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin == null ? "" : pin;
    }

    public String getA2() {
        return a2;
    }

    public JDMABaseInfo getJDMABaseInfo() {
        return baseInfo;
    }

    public static class JDMAConfigBuilder {
        private final JDMAConfig config = new JDMAConfig();

        public JDMAConfigBuilder siteId(String siteId) {
            config.siteId = nonNull(siteId);
            return this;
        }

        public JDMAConfigBuilder reportDomain(String reportDomain) {
            config.reportDomain = nonNull(reportDomain);
            return this;
        }

        public JDMAConfigBuilder appDevice(String appDevice) {
            config.appDevice = nonNull(appDevice);
            return this;
        }

        public JDMAConfigBuilder appVersionName(String name) {
            config.appVersionName = nonNull(name);
            return this;
        }

        public JDMAConfigBuilder appVersionCode(String code) {
            config.appVersionCode = nonNull(code);
            return this;
        }

        public JDMAConfigBuilder appBuildId(String buildId) {
            config.appBuildId = nonNull(buildId);
            return this;
        }

        public JDMAConfigBuilder channel(String channel) {
            config.channel = nonNull(channel);
            return this;
        }

        public JDMAConfigBuilder uid(String uid) {
            config.uid = nonNull(uid);
            return this;
        }

        public JDMAConfigBuilder JDMABaseInfo(JDMABaseInfo baseInfo) {
            config.baseInfo = baseInfo;
            return this;
        }

        public JDMAConfig build() {
            return config;
        }

        private static String nonNull(String s) {
            return s == null ? "" : s;
        }
    }
}
