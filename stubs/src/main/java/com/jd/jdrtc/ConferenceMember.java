package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's conference layer (com.jd.jdrtc, SWIG proxies over its native library,
 * not served): a handle to a native object, as the conference classes pass it. */
public class ConferenceMember {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConferenceMember(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConferenceMember obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
