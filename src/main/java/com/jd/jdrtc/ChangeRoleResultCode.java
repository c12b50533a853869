/*
 * Holds a closed set of four result constants (invalid, success, timeout and failure), each
 * carrying an integer code fetched from jdrtc_conference_definesJNI while the class initializes.
 * swigToEnum converts a received code into one of these shared instances, and swigValue converts
 * it back.
 */
package com.jd.jdrtc;

public final class ChangeRoleResultCode {
  public final static ChangeRoleResultCode kGarResultInvalidEnum = new ChangeRoleResultCode("kGarResultInvalidEnum", jdrtc_conference_definesJNI.kGarResultInvalidEnum_get());
  public final static ChangeRoleResultCode kGarResultSuccess = new ChangeRoleResultCode("kGarResultSuccess", jdrtc_conference_definesJNI.kGarResultSuccess_get());
  public final static ChangeRoleResultCode kGarResultTimeout = new ChangeRoleResultCode("kGarResultTimeout", jdrtc_conference_definesJNI.kGarResultTimeout_get());
  public final static ChangeRoleResultCode kGarResultFailure = new ChangeRoleResultCode("kGarResultFailure", jdrtc_conference_definesJNI.kGarResultFailure_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A code that matches its own index returns at once, for example 1 if kGarResultSuccess was
   * fetched as 1; any other code is found by scanning, and -1 ends at slot 0.
   */
  public static ChangeRoleResultCode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown values fall back to the invalid entry
    return swigValues[0];
  }

  private ChangeRoleResultCode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ChangeRoleResultCode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ChangeRoleResultCode(String swigName, ChangeRoleResultCode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Built after the four constants so no slot is null; its order must follow declaration order for
   * the index shortcut to work.
   */
  private static ChangeRoleResultCode[] swigValues = { kGarResultInvalidEnum, kGarResultSuccess, kGarResultTimeout, kGarResultFailure };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
