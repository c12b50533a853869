package register;

import android.app.Application;

/**
 * The push SDK's settings, given to JDPushManager.init: the app, its push app id and secret (read
 * from the manifest when left unset), whether push is enabled, the long and short connection
 * addresses (the built-in ones when unset), TLS, and the device id the app reports.
 */
public class PushConfig {
    private final Application application;
    public int appId;
    public String appSecret;
    private boolean enabled;
    /** Whether the SDK may open connections at all (JDPushManager.setEnableConnect). */
    public boolean enableConnect = true;
    public boolean autoUnbindService;
    public String longConnAddress;
    public int longConnPort;
    public String shortLinkHost;
    public int shortLinkPort;
    public boolean sslEnabled;
    private String uuid;
    /** The app id and secret of an earlier registration, tried when its record cannot be read. */
    public int oldAppId;
    public String oldAppSecret;
    /** Days after which an unchanged device token is registered again. */
    public double reRegisterDays = 1.0;
    /** Whether the user accepted the privacy policy: channels resume (and connect) only then. */
    public boolean privacyAccepted;
    /** Whether the JD channel reports push as enabled whatever the notification setting. */
    public boolean jdChannelAlwaysEnabled;

    public PushConfig(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getLongLinkHost() {
        return longConnAddress;
    }

    public int getLongLinkPort() {
        return longConnPort;
    }

    public String getShortLinkHost() {
        return shortLinkHost;
    }

    public int getShortLinkPort() {
        return shortLinkPort;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int g() {
        return oldAppId;
    }

    public String h() {
        return oldAppSecret;
    }

    public double i() {
        return reRegisterDays;
    }

    public boolean o() {
        return privacyAccepted;
    }

    public boolean q() {
        return jdChannelAlwaysEnabled;
    }
}
