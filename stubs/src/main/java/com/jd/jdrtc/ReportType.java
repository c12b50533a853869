package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public enum ReportType {
  REPORT_UI_OPERATION(0);

  private final int index;

  ReportType(int index) {
    this.index = index;
  }

  int getIndex() {
    return index;
  }
}
