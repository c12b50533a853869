/*
 * Wraps a fixed set of desktop-view status codes as type-safe constants, each holding a name and
 * an integer read from jdrtc_conference_definesJNI at class initialization. swigValue() gives the
 * integer for outgoing calls, and swigToEnum maps a received integer back to a constant via the
 * swigValues table.
 */
package com.jd.jdrtc;

public final class DesktopViewStatus {
  public final static DesktopViewStatus kDesktopViewStatusInvalidEnum = new DesktopViewStatus("kDesktopViewStatusInvalidEnum", jdrtc_conference_definesJNI.kDesktopViewStatusInvalidEnum_get());
  public final static DesktopViewStatus kDesktopViewStatusClosed = new DesktopViewStatus("kDesktopViewStatusClosed", jdrtc_conference_definesJNI.kDesktopViewStatusClosed_get());
  public final static DesktopViewStatus kDesktopViewStatusOpened = new DesktopViewStatus("kDesktopViewStatusOpened", jdrtc_conference_definesJNI.kDesktopViewStatusOpened_get());
  public final static DesktopViewStatus kDesktopViewStatusSignalDisconnected = new DesktopViewStatus("kDesktopViewStatusSignalDisconnected", jdrtc_conference_definesJNI.kDesktopViewStatusSignalDisconnected_get());
  public final static DesktopViewStatus kDesktopViewStatusDataDisconnected = new DesktopViewStatus("kDesktopViewStatusDataDisconnected", jdrtc_conference_definesJNI.kDesktopViewStatusDataDisconnected_get());
  public final static DesktopViewStatus kDesktopViewStatusInvalid = new DesktopViewStatus("kDesktopViewStatusInvalid", jdrtc_conference_definesJNI.kDesktopViewStatusInvalid_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Checks the index whose number equals the input before searching: swigToEnum(4) returns
   * swigValues[4] only when its stored value is 4; any mismatch or out-of-range input triggers a
   * linear scan for an equal value.
   */
  public static DesktopViewStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown values fall back to the first entry
    return swigValues[0];
  }

  private DesktopViewStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Keeps swigNext one past this value so any name-only constant defined afterwards continues the
   * sequence.
   */
  private DesktopViewStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DesktopViewStatus(String swigName, DesktopViewStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Must follow the constant declarations so its entries are already built; index 0 here is the
   * constant returned for unmatched values.
   */
  private static DesktopViewStatus[] swigValues = { kDesktopViewStatusInvalidEnum, kDesktopViewStatusClosed, kDesktopViewStatusOpened, kDesktopViewStatusSignalDisconnected, kDesktopViewStatusDataDisconnected, kDesktopViewStatusInvalid };
  private static int swigNext = 0;
}
