package config;

/**
 * The risk SDK's sampling config: the app, client and device it reports for, and the source
 * (business) of its samples.
 */
public class SampleParams {
    private String appId;
    private String clientId = "";
    private String deviceId = "";
    private String source = "";

    public SampleParams(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
