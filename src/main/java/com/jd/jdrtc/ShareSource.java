/*
 * Proxy for a native share source holding an integer id and a title string, with each accessor
 * forwarding to native code through the held pointer.
 */
package com.jd.jdrtc;

public class ShareSource {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ShareSource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShareSource obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_conference_definesJNI.delete_ShareSource(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(int value) {
    jdrtc_conference_definesJNI.ShareSource_id_set(swigCPtr, this, value);
  }

  public int getId() {
    return jdrtc_conference_definesJNI.ShareSource_id_get(swigCPtr, this);
  }

  /**
   * Forwards the string to native on each call; nothing is kept on the Java side.
   */
  public void setTitle(String value) {
    jdrtc_conference_definesJNI.ShareSource_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return jdrtc_conference_definesJNI.ShareSource_title_get(swigCPtr, this);
  }

  /**
   * Allocates and owns a new native record, which delete or finalize frees.
   */
  public ShareSource() {
    this(jdrtc_conference_definesJNI.new_ShareSource(), true);
  }

}
