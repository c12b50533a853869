package com.jd.lib.avsdk.sdk;

/** The event ids under which the call SDK reports its custom events (sendCustomMta). */
public final class RTCMtaType {
    public static final String REGISTER = "rtc_register";
    public static final String CONFERENCE = "rtc_conference";
    public static final String LEAVE = "rtc_leave";
    public static final String PERMISSION = "rtc_permission";
    public static final String UI = "rtc_ui";
    public static final String CLICK = "rtc_click";

    private RTCMtaType() {
    }
}
