/*
 * Typesafe enumeration of desktop-share roles, sharing versus viewing, whose integer codes are
 * read from native getters over JNI when the class initialises. swigToEnum converts native codes
 * back to constants and returns the invalid entry for unknown codes.
 */
package com.jd.jdrtc;

public final class Deskshare_Mode {
  public final static Deskshare_Mode Deskshare_Mode_InvalidEnum = new Deskshare_Mode("Deskshare_Mode_InvalidEnum", jdrtc_conference_definesJNI.Deskshare_Mode_InvalidEnum_get());
  public final static Deskshare_Mode Deskshare_Mode_Share = new Deskshare_Mode("Deskshare_Mode_Share", jdrtc_conference_definesJNI.Deskshare_Mode_Share_get());
  public final static Deskshare_Mode Deskshare_Mode_View = new Deskshare_Mode("Deskshare_Mode_View", jdrtc_conference_definesJNI.Deskshare_Mode_View_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index shortcut needs both a valid position and a matching stored code; otherwise the
   * linear scan decides, and the first constant holding a duplicated code wins.
   */
  public static Deskshare_Mode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first (invalid) entry
    return swigValues[0];
  }

  private Deskshare_Mode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext one past this code, so a following name-only constant would be numbered
   * consecutively.
   */
  private Deskshare_Mode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Deskshare_Mode(String swigName, Deskshare_Mode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matters: position 0 is the fallback, and the index shortcut works only for constants
   * placed at their own code.
   */
  private static Deskshare_Mode[] swigValues = { Deskshare_Mode_InvalidEnum, Deskshare_Mode_Share, Deskshare_Mode_View };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
