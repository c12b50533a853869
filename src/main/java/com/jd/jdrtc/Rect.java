/*
 * Proxy for a native rectangle with top, left, width and height, each read and written through a
 * native call on the held pointer with no copy kept on the Java side. The public constructor
 * allocates and owns the native rectangle, and delete or finalize frees it once.
 */
package com.jd.jdrtc;

public class Rect {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Rect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Rect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and owner-checked so the free happens at most once; the pointer is zeroed even
   * when the proxy does not own it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_conference_definesJNI.delete_Rect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTop(int value) {
    jdrtc_conference_definesJNI.Rect_top_set(swigCPtr, this, value);
  }

  public int getTop() {
    return jdrtc_conference_definesJNI.Rect_top_get(swigCPtr, this);
  }

  public void setLeft(int value) {
    jdrtc_conference_definesJNI.Rect_left_set(swigCPtr, this, value);
  }

  public int getLeft() {
    return jdrtc_conference_definesJNI.Rect_left_get(swigCPtr, this);
  }

  public void setWidth(int value) {
    jdrtc_conference_definesJNI.Rect_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return jdrtc_conference_definesJNI.Rect_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    jdrtc_conference_definesJNI.Rect_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return jdrtc_conference_definesJNI.Rect_height_get(swigCPtr, this);
  }

  public Rect() {
    this(jdrtc_conference_definesJNI.new_Rect(), true);
  }

}
