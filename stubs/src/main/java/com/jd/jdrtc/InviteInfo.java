package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's conference layer (com.jd.jdrtc, SWIG proxies over its native library,
 * not served): a handle to a native object, as the conference classes pass it. */
public class InviteInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InviteInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InviteInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
