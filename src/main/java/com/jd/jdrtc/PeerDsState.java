package com.jd.jdrtc;

/**
 * INIT is -1, and SHARE and VIEW each have different meanings for the local peer and for a remote
 * peer.
 */
public enum PeerDsState {
  // initial state
  INIT(-1),
  //1. local state: shared;
  //2. remote state: Peer sharing desktop;
  SHARE(0),
  //1. local state: getting desktop from peer;
  //2. remote state: Someone is getting peer's desktop;
  VIEW(1);

  private final int index;

  PeerDsState(int state) {
    this.index = state;
  }

  int getIndex() {
    return index;
  }
}
