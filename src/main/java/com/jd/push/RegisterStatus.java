package com.jd.push;

/**
 * The registration state of the push channels, as RegisterStatusManager fills it and hands it to
 * the app: the vendor (rom) channel's id, version, device token, return code, exception or
 * timeout, and the JD channel's version, device token, exception or timeout.
 */
public class RegisterStatus {
    public boolean haveRomChannel;
    public int romChannelId;
    public String romChannelVersion;
    public String romChannelDT;
    public String romChannelReturnCode;
    public Throwable romChannelException;
    public boolean romChannelIsTimeout;
    public String jdChannelVersion;
    public String jdChannelDT;
    public String jdChannelExceptionInfo;
    public boolean jdChannelIsTimeout;

    @Override
    public String toString() {
        return "RegisterStatus{haveRomChannel=" + haveRomChannel + ", romChannelId=" + romChannelId
                + ", romChannelVersion=" + romChannelVersion + ", romChannelDT=" + romChannelDT
                + ", romChannelReturnCode=" + romChannelReturnCode + ", romChannelException=" + romChannelException
                + ", romChannelIsTimeout=" + romChannelIsTimeout + ", jdChannelVersion=" + jdChannelVersion
                + ", jdChannelDT=" + jdChannelDT + ", jdChannelExceptionInfo=" + jdChannelExceptionInfo
                + ", jdChannelIsTimeout=" + jdChannelIsTimeout + "}";
    }
}
