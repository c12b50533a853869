/*
 * Represents audio file formats as a closed set of seven constants, each holding a name and an
 * integer code fetched from jdrtc_conference_definesJNI when the class initializes. swigValue
 * hands the code out, and swigToEnum turns an incoming code back into the matching shared
 * instance. The constructors are private, so the declared constants are the only instances and
 * callers can compare results with ==.
 */
package com.jd.jdrtc;

public final class AudioFileFormat {
  public final static AudioFileFormat kFileFormatInvalidEnum = new AudioFileFormat("kFileFormatInvalidEnum", jdrtc_conference_definesJNI.kFileFormatInvalidEnum_get());
  public final static AudioFileFormat kFileFormatWavFile = new AudioFileFormat("kFileFormatWavFile", jdrtc_conference_definesJNI.kFileFormatWavFile_get());
  public final static AudioFileFormat kFileFormatCompressedFile = new AudioFileFormat("kFileFormatCompressedFile", jdrtc_conference_definesJNI.kFileFormatCompressedFile_get());
  public final static AudioFileFormat kFileFormatPreencodedFile = new AudioFileFormat("kFileFormatPreencodedFile", jdrtc_conference_definesJNI.kFileFormatPreencodedFile_get());
  public final static AudioFileFormat kFileFormatPcm16kHzFile = new AudioFileFormat("kFileFormatPcm16kHzFile", jdrtc_conference_definesJNI.kFileFormatPcm16kHzFile_get());
  public final static AudioFileFormat kFileFormatPcm8kHzFile = new AudioFileFormat("kFileFormatPcm8kHzFile", jdrtc_conference_definesJNI.kFileFormatPcm8kHzFile_get());
  public final static AudioFileFormat kFileFormatPcm32kHzFile = new AudioFileFormat("kFileFormatPcm32kHzFile", jdrtc_conference_definesJNI.kFileFormatPcm32kHzFile_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First checks whether the code equals its own index in swigValues, which finds the entry
   * directly when codes follow declaration order; otherwise it scans all entries and returns the
   * first match. With seven entries, a code of 7 fails the index bound and goes straight to the
   * scan.
   */
  public static AudioFileFormat swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown values fall back to the invalid entry
    return swigValues[0];
  }

  private AudioFileFormat(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AudioFileFormat(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AudioFileFormat(String swigName, AudioFileFormat swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must stay below the constants so that each slot holds a built instance when the array is
   * filled; slot 0 is what swigToEnum returns when nothing matches.
   */
  private static AudioFileFormat[] swigValues = { kFileFormatInvalidEnum, kFileFormatWavFile, kFileFormatCompressedFile, kFileFormatPreencodedFile, kFileFormatPcm16kHzFile, kFileFormatPcm8kHzFile, kFileFormatPcm32kHzFile };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
