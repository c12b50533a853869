package com.jd.jdrtc;

/**
 * INIT uses -1 and sits outside the 0-based range; lookups match on the index, not the ordinal.
 */
public enum PeerDevicePermissionState {
  // initial state
  INIT(-1),
  // device state ok
  OK(0),
  // no microphone
  NO_MIC(1),
  // no camera
  NO_CAMERA(2);

  private final int index;

  PeerDevicePermissionState(int state) {
    this.index = state;
  }

  int getIndex() {
    return index;
  }
}
