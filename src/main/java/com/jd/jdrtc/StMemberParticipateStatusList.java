/*
 * Holds a list of StMemberParticipateStatus values in native memory behind a handle, and each
 * method passes swigCPtr and this to jdrtc_endpointJNI. The list is usable only while that handle
 * is nonzero. The public constructors create a list that this object owns, while the protected one
 * wraps an existing handle with whatever ownership flag the caller gives.
 */
package com.jd.jdrtc;

public class StMemberParticipateStatusList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StMemberParticipateStatusList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StMemberParticipateStatusList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void add(StMemberParticipateStatus value) {
    jdrtc_endpointJNI.StMemberParticipateStatusList_add(swigCPtr, this, StMemberParticipateStatus.getCPtr(value), value);
  }

  /**
   * The element wrapper is built with ownership false, so deleting it never frees the element
   * itself.
   */
  public StMemberParticipateStatus back() {
    return new StMemberParticipateStatus(jdrtc_endpointJNI.StMemberParticipateStatusList_back(swigCPtr, this), false);
  }

  public void clear() {
    jdrtc_endpointJNI.StMemberParticipateStatusList_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_endpointJNI.delete_StMemberParticipateStatusList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return jdrtc_endpointJNI.StMemberParticipateStatusList_isEmpty(swigCPtr, this);
  }

  public void pop_back() {
    jdrtc_endpointJNI.StMemberParticipateStatusList_pop_back(swigCPtr, this);
  }

  public long size() {
    return jdrtc_endpointJNI.StMemberParticipateStatusList_size(swigCPtr, this);
  }

  public StMemberParticipateStatusList() {
    this(jdrtc_endpointJNI.new_StMemberParticipateStatusList__SWIG_0(), true);
  }

  public StMemberParticipateStatusList(long capacity) {
    this(jdrtc_endpointJNI.new_StMemberParticipateStatusList__SWIG_1(capacity), true);
  }

}
