/*
 * Mutable holder for one tracked event's descriptive values, all kept as strings. Setters store
 * exactly what they are given, with no checks or conversion.
 */
package com.weltetia.jdma.data;

public class EventFields {
    private String pin = "";
    /**
     * Every field starts as "", so getters on an untouched instance return an empty string rather
     * than null.
     */
    private String pageId = "";
    private String pageName = "";
    private String spm = "";
    private String pageParam = "";
    /**
     * Start time and duration are strings too, so callers must format numeric values before
     * setting them.
     */
    private String startTime = "";
    private String eventDuration = "";
    /**
     * Held as text; nothing in this class parses or validates it.
     */
    private String jsonParam = "";
    private String appVersion = "";
    private String deviceId = "";
    private String sessionId = "";
    private String eventIdValue = "";

    public String getEventIdValue() {
        return eventIdValue;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getJsonParam() {
        return jsonParam;
    }

    public String getEventDuration() {
        return eventDuration;
    }

    public String getPageName() {
        return pageName;
    }

    public String getSpm() {
        return spm;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPageParam() {
        return pageParam;
    }

    /**
     * Each setter accepts null as given, so a getter returns null after a null set even though the
     * defaults are "".
     */
    public void setEventIdValue(String eventIdValue) {
        this.eventIdValue = eventIdValue;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setJsonParam(String jsonParam) {
        this.jsonParam = jsonParam;
    }

    public void setEventDuration(String eventDuration) {
        this.eventDuration = eventDuration;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }
}
