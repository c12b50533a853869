package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's conference layer (com.jd.jdrtc, SWIG proxies over its native library,
 * not served): a native enum value, as the conference classes pass it. */
public final class MediaEvent {
  private final int swigValue;

  private MediaEvent(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static MediaEvent swigToEnum(int swigValue) {
    return new MediaEvent(swigValue);
  }
}
