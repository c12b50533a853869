package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public class RoomMember {
  private String appId;
  private String pin;

  public RoomMember(String appId, String pin) {
    this.appId = appId;
    this.pin = pin;
  }

  public String getAppId() {
    return appId;
  }

  public String getPin() {
    return pin;
  }
}
