/*
 * Media kinds, each tagged with the int index native code uses.
 */
package com.jd.jdrtc;

public enum MediaType {
  AUDIO(0),
  VIDEO(1),
  DESKTOP(2);

  private final int index;

  MediaType(int type) {
    this.index = type;
  }

  int getIndex() {
    return index;
  }
}
