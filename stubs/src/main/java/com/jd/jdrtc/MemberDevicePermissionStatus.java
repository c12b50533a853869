package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * the member permission states that the conference screen names, numbered as the conference classes pass them. */
public enum MemberDevicePermissionStatus {
  kMemberDevicePermissionInvalid,
  KMemberPermissionCameraClosed,
  KMemberPermissionMicClosed;

  public final int swigValue() {
    return ordinal();
  }

  public static MemberDevicePermissionStatus swigToEnum(int swigValue) {
    MemberDevicePermissionStatus[] values = values();
    return swigValue >= 0 && swigValue < values.length ? values[swigValue] : values[0];
  }
}
