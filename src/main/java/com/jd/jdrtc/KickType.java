/*
 * Kick reasons, each carrying the int index exchanged with native code.
 */
package com.jd.jdrtc;

public enum KickType {
  HOLDER_KICK(0),
  OTHER_CLIENT_JOINED(1),
  OTHER_CLIENT_REJECT(2);

  private final int index;

  KickType(int type) {
    this.index = type;
  }

  int getIndex() {
    return index;
  }
}
