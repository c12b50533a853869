/*
 * Typesafe enumeration of conference scheduling modes, with each integer code read from native
 * code over JNI at class initialisation. Constants convert to native codes through swigValue() and
 * back through swigToEnum.
 */
package com.jd.jdrtc;

public final class ConferenceMode {
  public final static ConferenceMode kConferenceModeInvalidEnum = new ConferenceMode("kConferenceModeInvalidEnum", jdrtc_conference_definesJNI.kConferenceModeInvalidEnum_get());
  public final static ConferenceMode kImmediateConference = new ConferenceMode("kImmediateConference", jdrtc_conference_definesJNI.kImmediateConference_get());
  public final static ConferenceMode kReservationConference = new ConferenceMode("kReservationConference", jdrtc_conference_definesJNI.kReservationConference_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Out-of-range or unmatched codes, such as -5 when no constant carries -5, pass the bounds
   * check, find nothing in the scan and return kConferenceModeInvalidEnum.
   */
  public static ConferenceMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first (invalid) entry
    return swigValues[0];
  }

  private ConferenceMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConferenceMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Records the following code so that a later name-only constructor would continue numbering
    // from here.
    swigNext = swigValue+1;
  }

  private ConferenceMode(String swigName, ConferenceMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed after the constants so it captures initialised objects; order must keep the invalid
   * entry first.
   */
  private static ConferenceMode[] swigValues = { kConferenceModeInvalidEnum, kImmediateConference, kReservationConference };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
