/*
 * Typesafe enumeration of conference lifecycle states. Seven codes come from native getters over
 * JNI, while the last constant is numbered locally as one past the previous code. swigToEnum maps
 * native codes back to constants, and unknown codes map to eConfStatus_InvalidEnum.
 */
package com.jd.jdrtc;

public final class ConferenceStatus {
  public final static ConferenceStatus eConfStatus_InvalidEnum = new ConferenceStatus("eConfStatus_InvalidEnum", jdrtc_conference_definesJNI.eConfStatus_InvalidEnum_get());
  public final static ConferenceStatus eConfStatus_Unknown = new ConferenceStatus("eConfStatus_Unknown", jdrtc_conference_definesJNI.eConfStatus_Unknown_get());
  public final static ConferenceStatus eConfStatus_OnGoing = new ConferenceStatus("eConfStatus_OnGoing", jdrtc_conference_definesJNI.eConfStatus_OnGoing_get());
  public final static ConferenceStatus eConfStatus_End = new ConferenceStatus("eConfStatus_End", jdrtc_conference_definesJNI.eConfStatus_End_get());
  public final static ConferenceStatus eConfStatus_Will_Begin = new ConferenceStatus("eConfStatus_Will_Begin", jdrtc_conference_definesJNI.eConfStatus_Will_Begin_get());
  public final static ConferenceStatus eConfStatus_Not_Start = new ConferenceStatus("eConfStatus_Not_Start", jdrtc_conference_definesJNI.eConfStatus_Not_Start_get());
  public final static ConferenceStatus eConfStatus_Canceled = new ConferenceStatus("eConfStatus_Canceled", jdrtc_conference_definesJNI.eConfStatus_Canceled_get());
  /**
   * Uses the name-only constructor, so its code is whatever swigNext holds now, which the previous
   * constructor set to eConfStatus_Canceled's code plus one; if Canceled is 6 this becomes 7.
   */
  public final static ConferenceStatus eConfStatus_enum_last_value = new ConferenceStatus("eConfStatus_enum_last_value");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A code inside the array bounds is accepted directly only if that slot really holds it, so
   * codes that skip numbers still fall through to the full scan.
   */
  public static ConferenceStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first (invalid) entry
    return swigValues[0];
  }

  /**
   * Takes the next code in sequence and advances the counter, so several name-only constants in a
   * row would receive consecutive codes.
   */
  private ConferenceStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConferenceStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConferenceStatus(String swigName, ConferenceStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ConferenceStatus[] swigValues = { eConfStatus_InvalidEnum, eConfStatus_Unknown, eConfStatus_OnGoing, eConfStatus_End, eConfStatus_Will_Begin, eConfStatus_Not_Start, eConfStatus_Canceled, eConfStatus_enum_last_value };
  /**
   * This initialiser runs after every constant above, because static initialisers run in textual
   * order, so the constructors start from the default zero and see the values stored by earlier
   * constructors; afterwards the counter is reset to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
