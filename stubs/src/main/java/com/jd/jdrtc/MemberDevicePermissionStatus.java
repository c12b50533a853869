package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * the member permission states that the conference screen names. */
public enum MemberDevicePermissionStatus {
  kMemberDevicePermissionInvalid,
  KMemberPermissionCameraClosed,
  KMemberPermissionMicClosed
}
