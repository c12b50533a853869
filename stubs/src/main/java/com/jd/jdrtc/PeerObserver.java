package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public interface PeerObserver {
  void onDsStateChange(PeerDsState peerDsState);

  void onMicStateChange(PeerMicState peerMicState);

  void onStateChange(PeerState state);

  void onStreamStats(PeerStats stats);

  void onVideoStateChange(PeerVideoState state);
}
