package pushconfig;

import android.app.Application;

import register.PushConfig;

/**
 * The push SDK's settings as the app builds them ({@link Builder}): the SDK's {@link PushConfig}
 * with the app's choices beside it: the push environment, the share of events the SDK samples,
 * whether it may use the device's own (supported) channel and, on Honor devices, the HMS channel,
 * and whether it logs.
 */
public class PushConfigBuilder extends PushConfig {
    public int envType;
    public double sampleRate;
    public boolean enableSupportedChannel;
    public boolean useHmsChannel;
    public boolean logEnabled;

    private PushConfigBuilder(Application application) {
        super(application);
    }

    public static class Builder {
        private final PushConfigBuilder config;

        public Builder(Application application) {
            config = new PushConfigBuilder(application);
        }

        public Builder setPrivacyAccepted(boolean accepted) {
            config.privacyAccepted = accepted;
            return this;
        }

        public Builder setEnvType(int envType) {
            config.envType = envType;
            return this;
        }

        public Builder setSampleRate(double sampleRate) {
            config.sampleRate = sampleRate;
            return this;
        }

        public Builder setEnableSupportedChannel(boolean enable) {
            config.enableSupportedChannel = enable;
            return this;
        }

        public Builder setUseHmsChannel(boolean use) {
            config.useHmsChannel = use;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            config.logEnabled = enabled;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
