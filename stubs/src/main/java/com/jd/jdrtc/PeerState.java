package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public enum PeerState {
  JOINED(0),
  LEAVED(1),
  BUSY(2),
  REJECT(3),
  TIMEOUT(4);

  private final int index;

  PeerState(int index) {
    this.index = index;
  }

  int getIndex() {
    return index;
  }
}
