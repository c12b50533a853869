/*
 * Models audio device kinds as a closed set of three enum-like constants, each pairing its own
 * name with an integer code read from jdrtc_conference_definesJNI during class initialization. A
 * raw int from elsewhere becomes a constant through swigToEnum, swigValue gives the int for the
 * other direction, and toString returns the constant's identifier.
 */
package com.jd.jdrtc;

public final class AudioDevType {
  public final static AudioDevType kAudioInvalidEnum = new AudioDevType("kAudioInvalidEnum", jdrtc_conference_definesJNI.kAudioInvalidEnum_get());
  public final static AudioDevType kAudioPlayoutDevice = new AudioDevType("kAudioPlayoutDevice", jdrtc_conference_definesJNI.kAudioPlayoutDevice_get());
  public final static AudioDevType kAudioRecordDevice = new AudioDevType("kAudioRecordDevice", jdrtc_conference_definesJNI.kAudioRecordDevice_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first and then scans every entry; for example -1 fails the
   * bounds check, matches no entry in the scan, and ends at kAudioInvalidEnum.
   */
  public static AudioDevType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown values fall back to the invalid entry
    return swigValues[0];
  }

  private AudioDevType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AudioDevType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AudioDevType(String swigName, AudioDevType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AudioDevType[] swigValues = { kAudioInvalidEnum, kAudioPlayoutDevice, kAudioRecordDevice };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
