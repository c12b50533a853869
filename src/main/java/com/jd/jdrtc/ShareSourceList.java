/*
 * Proxy for a native list of share sources. It reports size and emptiness, clears the list,
 * appends at the end, and reads or removes the last element. Elements go in by native pointer and
 * come out as non-owning wrappers, so deleting an element wrapper frees nothing.
 */
package com.jd.jdrtc;

public class ShareSourceList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ShareSourceList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShareSourceList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_conference_definesJNI.delete_ShareSourceList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShareSourceList() {
    this(jdrtc_conference_definesJNI.new_ShareSourceList__SWIG_0(), true);
  }

  public ShareSourceList(long n) {
    this(jdrtc_conference_definesJNI.new_ShareSourceList__SWIG_1(n), true);
  }

  public long size() {
    return jdrtc_conference_definesJNI.ShareSourceList_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return jdrtc_conference_definesJNI.ShareSourceList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    jdrtc_conference_definesJNI.ShareSourceList_clear(swigCPtr, this);
  }

  /**
   * getCPtr turns a null source into address 0, and the Java object is passed along with its
   * pointer.
   */
  public void add(ShareSource x) {
    jdrtc_conference_definesJNI.ShareSourceList_add(swigCPtr, this, ShareSource.getCPtr(x), x);
  }

  /**
   * Builds a new non-owning wrapper around the native pointer to the last element on every call.
   */
  public ShareSource back() {
    return new ShareSource(jdrtc_conference_definesJNI.ShareSourceList_back(swigCPtr, this), false);
  }

  public void pop_back() {
    jdrtc_conference_definesJNI.ShareSourceList_pop_back(swigCPtr, this);
  }

}
