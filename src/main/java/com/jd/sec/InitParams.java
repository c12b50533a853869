/*
 * Carries the values that GlobalConfig.configure reads, and has no setters once built. The nested
 * builder collects them through chained calls that each return the builder, and build hands the
 * builder to the private constructor, which copies all five fields.
 */
package com.jd.sec;

public class InitParams {
    private String pin;
    private boolean acceptPrivacy;
    private String deviceUUID;
    private String imei;
    private LogoManager.IEnv env;

    @SuppressWarnings("UnusedDeclaration")
    public static class InitParamsBuilder {
        private String pin;
        private boolean acceptPrivacy;
        private String deviceUUID;
        private String imei;
        private LogoManager.IEnv env;

        public InitParamsBuilder acceptPrivacy(boolean acceptPrivacy) {
            this.acceptPrivacy = acceptPrivacy;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can yield several, and later builder
         * calls do not alter instances already built.
         */
        public InitParams build() {
            return new InitParams(this);
        }

        public InitParamsBuilder deviceUUID(String deviceUUID) {
            this.deviceUUID = deviceUUID;
            return this;
        }

        public InitParamsBuilder env(LogoManager.IEnv env) {
            this.env = env;
            return this;
        }

        public InitParamsBuilder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public InitParamsBuilder pin(String pin) {
            this.pin = pin;
            return this;
        }
    }

    /**
     * Fields never set on the builder arrive as null, or false for acceptPrivacy; configure then
     * keeps the previous strings and env rather than storing the null.
     */
    private InitParams(InitParamsBuilder builder) {
        this.acceptPrivacy = builder.acceptPrivacy;
        this.deviceUUID = builder.deviceUUID;
        this.imei = builder.imei;
        this.pin = builder.pin;
        this.env = builder.env;
    }

    public String getPin() {
        return pin;
    }

    public boolean isAcceptPrivacy() {
        return acceptPrivacy;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getImei() {
        return imei;
    }

    public LogoManager.IEnv getEnv() {
        return env;
    }

}
