/*
 * Typesafe enumeration of conference media kinds whose integer codes are fetched from the native
 * library through JNI getters when the class initialises, so Java holds no literal codes.
 * swigValue() hands a code back to native calls, and swigToEnum turns a native code back into its
 * constant.
 */
package com.jd.jdrtc;

public final class ConferenceMediaType {
  public final static ConferenceMediaType KConferenceMediaTypeInvalidEnum = new ConferenceMediaType("KConferenceMediaTypeInvalidEnum", jdrtc_conference_definesJNI.KConferenceMediaTypeInvalidEnum_get());
  public final static ConferenceMediaType kAudioConference = new ConferenceMediaType("kAudioConference", jdrtc_conference_definesJNI.kAudioConference_get());
  public final static ConferenceMediaType kVideoConference = new ConferenceMediaType("kVideoConference", jdrtc_conference_definesJNI.kVideoConference_get());
  public final static ConferenceMediaType kRemoteCtrl = new ConferenceMediaType("kRemoteCtrl", jdrtc_conference_definesJNI.kRemoteCtrl_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * When a code equals its own array index, for example code 2 stored at position 2, the direct
   * lookup answers at once; otherwise a linear scan returns the first constant carrying that code,
   * and a code matching nothing yields the invalid entry.
   */
  public static ConferenceMediaType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first (invalid) entry
    return swigValues[0];
  }

  private ConferenceMediaType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConferenceMediaType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConferenceMediaType(String swigName, ConferenceMediaType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialise in textual order, so this array is built after all four constants
   * exist and holds no nulls; index 0 must stay the invalid entry because swigToEnum falls back to
   * it.
   */
  private static ConferenceMediaType[] swigValues = { KConferenceMediaTypeInvalidEnum, kAudioConference, kVideoConference, kRemoteCtrl };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
