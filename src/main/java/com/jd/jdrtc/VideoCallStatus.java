/*
 * Maps native video call status codes to a fixed set of Java constants. Each constant pairs a name
 * with the integer read from jdrtc_conference_definesJNI when the class loads, and swigToEnum
 * turns a code back into its constant.
 */
package com.jd.jdrtc;

public final class VideoCallStatus {
  public final static VideoCallStatus kVideoCallStatusInvalidEnum = new VideoCallStatus("kVideoCallStatusInvalidEnum", jdrtc_conference_definesJNI.kVideoCallStatusInvalidEnum_get());
  public final static VideoCallStatus kVideoCallStatusClosed = new VideoCallStatus("kVideoCallStatusClosed", jdrtc_conference_definesJNI.kVideoCallStatusClosed_get());
  public final static VideoCallStatus kVideoCallStatusOpened = new VideoCallStatus("kVideoCallStatusOpened", jdrtc_conference_definesJNI.kVideoCallStatusOpened_get());
  public final static VideoCallStatus kVideoCallStatusInvalid = new VideoCallStatus("kVideoCallStatusInvalid", jdrtc_conference_definesJNI.kVideoCallStatusInvalid_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an index into swigValues first, which is correct whenever codes match
   * positions, then scans every entry.
   */
  public static VideoCallStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first entry
    return swigValues[0];
  }

  private VideoCallStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private VideoCallStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private VideoCallStatus(String swigName, VideoCallStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so that, by the textual order of static initialization, the array
   * holds them rather than nulls; swigNext is likewise reset to 0 after the constructors have set
   * it.
   */
  private static VideoCallStatus[] swigValues = { kVideoCallStatusInvalidEnum, kVideoCallStatusClosed, kVideoCallStatusOpened, kVideoCallStatusInvalid };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
