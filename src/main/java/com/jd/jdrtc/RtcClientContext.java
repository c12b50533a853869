/*
 * Holds the mutable settings handed to RtcClient.initialize, with defaults of the COMMUNICATION
 * profile, hardware codecs on, H265 video and ERROR log level. Its public setters store their
 * argument as is, with no checks, except the deprecated ones, which ignore it. Only the
 * package-private setLogLevelInternal changes the log level.
 */
package com.jd.jdrtc;

public class RtcClientContext {

    /**
     * Stays COMMUNICATION unless setProfile is called; passing null replaces it with null.
     */
    private Profile profile = Profile.COMMUNICATION;
    /**
     * 服务器地址.
     */
    private String serverHost;

    /**
     * 服务器类型
     */
    private String serverType;

    /**
     * 消费者端AppId
     */
    private String appId;

    /**
     * 扩展设置
     */
    private String extensionSettings;
    /**
     * 服务器端口.
     */
    private int serverPort;
    /**
     * 视频处理帧延迟数
     */
    private int processFrameDelayNumber;
    /**
     * 是否启用硬件编解码，默认为true.
     */
    private boolean enableCodecHw = true;

    /**
     * 客户端版本号.
     */
    private String applicationVersion;

    /**
     * sdk和服务端沟通的视频编码偏好，默认H265。
     */
    private AVCodecType videoCodecType = AVCodecType.VIDEO_H265;

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Ignores its argument, so a caller's log level has no effect; getLogLevel and
     * getLogLevelInternal both read the same field, which starts at ERROR.
     */
    @Deprecated
    public void setLogLevel(LogLevel logLevel) {
    }
    @Deprecated
    public LogLevel getLogLevel() {
        return logLevel;
    }
    LogLevel getLogLevelInternal() {
        return logLevel;
    }
    /**
     * Declared after the methods that read it, but Java sets field initializers when the instance
     * is built, so every getter sees ERROR until setLogLevelInternal runs.
     */
    @Deprecated
    private LogLevel logLevel = LogLevel.ERROR;

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExtensionSettings() {
        return extensionSettings;
    }

    public void setExtensionSettings(String extensionSettings) {
        this.extensionSettings = extensionSettings;
    }

    public int getServerPort() {
        return serverPort;
    }

    /**
     * The port starts at 0 and any int is stored, including negative or out-of-range values.
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * Ignores its argument; since the private clientType is never assigned in this class,
     * getClientType returns null.
     */
    @Deprecated
    public void setClientType(String clientType) {
    }

    @Deprecated
    public String getClientType() {
        return clientType;
    }

    public boolean isEnableCodecHw() {
        return enableCodecHw;
    }

    public void setEnableCodecHw(boolean enableCodecHw) {
        this.enableCodecHw = enableCodecHw;
    }

    /**
     * Ignored like the other deprecated setters, so getLogFilePath returns null and
     * getLogMaxFileSize returns 0.
     */
    @Deprecated
    public void setLogFilePath(String logFilePath) {
    }

    @Deprecated
    public String getLogFilePath() {
        return logFilePath;
    }

    @Deprecated
    public void setLogMaxFileSize(long logMaxFileSize) {
    }

    @Deprecated
    public long getLogMaxFileSize() {
        return logMaxFileSize;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public int getProcessFrameDelayNumber() {
        return processFrameDelayNumber;
    }

    /**
     * Any int is stored, negative included; the default is 0.
     */
    public void setProcessFrameDelayNumber(int processFrameDelayNumber) {
        this.processFrameDelayNumber = processFrameDelayNumber;
    }

    @Deprecated
    private String clientType;
    @Deprecated
    private long logMaxFileSize;
    @Deprecated
    private String logFilePath;

    void setLogLevelInternal(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Replaces the H265 default, and null is accepted unchanged.
     */
    public void setVideoCodecType(AVCodecType avVideoCodecType) {
        this.videoCodecType = avVideoCodecType;
    }

    public AVCodecType getVideoCodecType() {
        return videoCodecType;
    }
}
