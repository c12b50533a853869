package com.jd.jdrtc;

/**
 * Typesafe enumeration of conference kinds, with every integer code taken from a JNI getter at
 * class initialisation. swigValue() passes a code to native calls, and swigToEnum converts native
 * codes back, using the array position as a shortcut before scanning.
 */
public final class ConferenceType {
  public final static ConferenceType kConferenceInvalidEnum = new ConferenceType("kConferenceInvalidEnum", jdrtc_conference_definesJNI.kConferenceInvalidEnum_get());
  public final static ConferenceType kConferenceSingle = new ConferenceType("kConferenceSingle", jdrtc_conference_definesJNI.kConferenceSingle_get());
  public final static ConferenceType kConferenceMulti = new ConferenceType("kConferenceMulti", jdrtc_conference_definesJNI.kConferenceMulti_get());
  public final static ConferenceType kConferenceJDHealthMulti = new ConferenceType("kConferenceJDHealthMulti", jdrtc_conference_definesJNI.kConferenceJDHealthMulti_get());
  public final static ConferenceType kConferenceUnknown = new ConferenceType("kConferenceUnknown", jdrtc_conference_definesJNI.kConferenceUnknown_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Example: if kConferenceMulti's native code is 2, swigToEnum(2) returns it through the index
   * shortcut; a code of -1 fails the bounds check, and unless a constant carries -1 the scan falls
   * back to kConferenceInvalidEnum, not to kConferenceUnknown.
   */
  public static ConferenceType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first (invalid) entry
    return swigValues[0];
  }

  private ConferenceType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConferenceType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConferenceType(String swigName, ConferenceType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Index 0 is the fallback for unknown codes, so new constants belong after the invalid entry;
   * because the array comes after the constants in the source, it holds the constructed objects.
   */
  private static ConferenceType[] swigValues = { kConferenceInvalidEnum, kConferenceSingle, kConferenceMulti, kConferenceJDHealthMulti, kConferenceUnknown };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
