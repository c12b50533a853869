/*
 * Wraps a native list of strings behind a handle and forwards every operation to
 * jdrtc_videomediaJNI together with swigCPtr, so values cross as plain Java String objects rather
 * than element wrappers.
 */
package com.jd.jdrtc;

public class StringList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void add(String value) {
    jdrtc_videomediaJNI.StringList_add(swigCPtr, this, value);
  }

  public String back() {
    return jdrtc_videomediaJNI.StringList_back(swigCPtr, this);
  }

  public void clear() {
    jdrtc_videomediaJNI.StringList_clear(swigCPtr, this);
  }

  /**
   * Frees the native list only when this object owns it, then zeroes the handle so a second call,
   * including the one from finalize, does nothing; synchronized keeps two threads from freeing it
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_videomediaJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return jdrtc_videomediaJNI.StringList_isEmpty(swigCPtr, this);
  }

  public void pop_back() {
    jdrtc_videomediaJNI.StringList_pop_back(swigCPtr, this);
  }

  public long size() {
    return jdrtc_videomediaJNI.StringList_size(swigCPtr, this);
  }

  public StringList() {
    this(jdrtc_videomediaJNI.new_StringList__SWIG_0(), true);
  }

  public StringList(long capacity) {
    this(jdrtc_videomediaJNI.new_StringList__SWIG_1(capacity), true);
  }

}
