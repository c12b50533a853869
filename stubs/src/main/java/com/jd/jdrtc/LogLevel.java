package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public enum LogLevel {
  VERBOSE(0),
  DEBUG(1),
  INFO(2),
  WARNING(3),
  ERROR(4),
  NONE(5);

  private final int index;

  LogLevel(int index) {
    this.index = index;
  }

  int getIndex() {
    return index;
  }
}
