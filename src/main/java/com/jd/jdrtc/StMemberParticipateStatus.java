/*
 * Proxy for a native record holding one participation status. The status crosses the JNI boundary
 * as the integer from swigValue and comes back through MemberParticipateStatus.swigToEnum.
 */
package com.jd.jdrtc;

public class StMemberParticipateStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StMemberParticipateStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StMemberParticipateStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_conference_definesJNI.delete_StMemberParticipateStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMps(MemberParticipateStatus value) {
    jdrtc_conference_definesJNI.StMemberParticipateStatus_mps_set(swigCPtr, this, value.swigValue());
  }

  public MemberParticipateStatus getMps() {
    return MemberParticipateStatus.swigToEnum(jdrtc_conference_definesJNI.StMemberParticipateStatus_mps_get(swigCPtr, this));
  }

  public StMemberParticipateStatus() {
    this(jdrtc_conference_definesJNI.new_StMemberParticipateStatus__SWIG_0(), true);
  }

  /**
   * Calls mps.swigValue() before allocating, so a null mps throws NullPointerException and no
   * native record is made; otherwise this proxy owns the new record.
   */
  public StMemberParticipateStatus(MemberParticipateStatus mps) {
    this(jdrtc_conference_definesJNI.new_StMemberParticipateStatus__SWIG_1(mps.swigValue()), true);
  }

}
