package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public enum RejectReason {
  REJECT_NORMAL(0),
  REJECT_BUSY(1),
  REJECT_NO_CAMERA_PERMISSION(2),
  REJECT_NO_MIC_PERMISSION(3);

  private final int index;

  RejectReason(int index) {
    this.index = index;
  }

  int getIndex() {
    return index;
  }
}
