/*
 * Wraps a fixed set of desktop-share status codes as type-safe constants, each pairing a name with
 * an integer fetched from jdrtc_conference_definesJNI when the class initializes. Outgoing code
 * passes swigValue(), and incoming integers come back as constants through swigToEnum, which
 * searches the swigValues table of the same six constants.
 */
package com.jd.jdrtc;

public final class DesktopShareStatus {
  public final static DesktopShareStatus kDesktopShareStatusInvalidEnum = new DesktopShareStatus("kDesktopShareStatusInvalidEnum", jdrtc_conference_definesJNI.kDesktopShareStatusInvalidEnum_get());
  public final static DesktopShareStatus kDesktopShareStatusClosed = new DesktopShareStatus("kDesktopShareStatusClosed", jdrtc_conference_definesJNI.kDesktopShareStatusClosed_get());
  public final static DesktopShareStatus kDesktopShareStatusOpened = new DesktopShareStatus("kDesktopShareStatusOpened", jdrtc_conference_definesJNI.kDesktopShareStatusOpened_get());
  public final static DesktopShareStatus kDesktopShareStatusSignalDisconnected = new DesktopShareStatus("kDesktopShareStatusSignalDisconnected", jdrtc_conference_definesJNI.kDesktopShareStatusSignalDisconnected_get());
  public final static DesktopShareStatus kDesktopShareStatusDataDisconnected = new DesktopShareStatus("kDesktopShareStatusDataDisconnected", jdrtc_conference_definesJNI.kDesktopShareStatusDataDisconnected_get());
  public final static DesktopShareStatus kDesktopShareStatusInvalid = new DesktopShareStatus("kDesktopShareStatusInvalid", jdrtc_conference_definesJNI.kDesktopShareStatusInvalid_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the integer as an array index first, which works when values match declaration
   * positions: swigToEnum(2) returns swigValues[2] only if that entry's value is 2; a miss, or
   * negative or too-large input, falls to a scan of every entry.
   */
  public static DesktopShareStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown values fall back to the first entry
    return swigValues[0];
  }

  private DesktopShareStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Moves swigNext one past the given value, so a later name-only constant would be numbered after
   * this one.
   */
  private DesktopShareStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DesktopShareStatus(String swigName, DesktopShareStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Declared after the constants, so static initialization has already created them; its order
   * decides which entry sits at index 0 and serves as the fallback.
   */
  private static DesktopShareStatus[] swigValues = { kDesktopShareStatusInvalidEnum, kDesktopShareStatusClosed, kDesktopShareStatusOpened, kDesktopShareStatusSignalDisconnected, kDesktopShareStatusDataDisconnected, kDesktopShareStatusInvalid };
  private static int swigNext = 0;
}
