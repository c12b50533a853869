/*
 * Wraps a native video frame renderer: each method forwards this object's native address to
 * jdrtc_videomediaJNI, along with any frame or Rect as both native address and Java reference.
 * swigCPtr and swigCMemOwn govern freeing as in delete below, and the finalizer frees an owned
 * object left undeleted.
 */
package com.jd.jdrtc;

public class FrameRender {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected FrameRender(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(FrameRender obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears ownership before freeing, so a second call, including the one from the finalizer, only
   * sees swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_videomediaJNI.delete_FrameRender(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Returns a wrapper that does not own the buffer, so deleting it never frees renderer memory; a
   * native null comes back as Java null.
   */
  public SWIGTYPE_p_unsigned_char GetBuffer() {
    long cPtr = jdrtc_videomediaJNI.FrameRender_GetBuffer(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }
  
  public long Height() {
    return jdrtc_videomediaJNI.FrameRender_Height(swigCPtr, this);
  }
  
  public long Width() {
    return jdrtc_videomediaJNI.FrameRender_Width(swigCPtr, this);
  }
  
  public void renderData(String data, int fmt, int rotate, Rect rect) {
    jdrtc_videomediaJNI.FrameRender_renderData(swigCPtr, this, data, fmt, rotate, Rect.getCPtr(rect), rect);
  }
  
  public void setAspectFit(boolean b) {
    jdrtc_videomediaJNI.FrameRender_setAspectFit(swigCPtr, this, b);
  }
  
  /**
   * The no-argument forms of renderCached and renderFrame use the __SWIG_0 entry points and the
   * Rect forms use __SWIG_1; a null Rect still goes through as address 0.
   */
  public void renderCached() {
    jdrtc_videomediaJNI.FrameRender_renderCached__SWIG_0(swigCPtr, this);
  }
  
  public void renderCached(Rect rt) {
    jdrtc_videomediaJNI.FrameRender_renderCached__SWIG_1(swigCPtr, this, Rect.getCPtr(rt), rt);
  }
  
  public void CacheFrame(JdrtcVideoFrame pFrame) {
    jdrtc_videomediaJNI.FrameRender_CacheFrame(swigCPtr, this, JdrtcVideoFrame.getCPtr(pFrame), pFrame);
  }
  
  public void renderFrame(JdrtcVideoFrame frame) {
    jdrtc_videomediaJNI.FrameRender_renderFrame__SWIG_0(swigCPtr, this, JdrtcVideoFrame.getCPtr(frame), frame);
  }
  
  public void renderFrame(JdrtcVideoFrame frame, Rect rt) {
    jdrtc_videomediaJNI.FrameRender_renderFrame__SWIG_1(swigCPtr, this, JdrtcVideoFrame.getCPtr(frame), frame, Rect.getCPtr(rt), rt);
  }
  
}
