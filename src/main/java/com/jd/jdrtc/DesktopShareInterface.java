/*
 * Java handle onto a native desktop-sharing engine, created from a callback and a video pipe. It
 * is set up with a configuration through Init, can list, select and preview share sources, and
 * starts or stops sharing the desktop or viewing a remote one at an address and port. Each
 * instance method forwards its native pointer, itself and any arguments to a matching JNI entry,
 * and UnInit and Destroy close it down. Since Create returns a non-owning wrapper, delete() never
 * frees the engine.
 */
package com.jd.jdrtc;

public class DesktopShareInterface {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DesktopShareInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DesktopShareInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned, which handles from Create are not; either way the pointer is zeroed,
   * and later instance calls then pass 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_videomediaJNI.delete_DesktopShareInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Null callback or pipe arguments reach native code as pointer 0 through getCPtr; a zero result
   * becomes a Java null rather than a wrapper.
   */
  public static DesktopShareInterface Create(DesktopShareCallback callback, VideoPipe pipe) {
    long cPtr = jdrtc_videomediaJNI.DesktopShareInterface_Create(DesktopShareCallback.getCPtr(callback), callback, VideoPipe.getCPtr(pipe), pipe);
    return (cPtr == 0) ? null : new DesktopShareInterface(cPtr, false);
  }

  /**
   * Does not clear the Java handle, so the wrapper passed in should not be used after this call.
   */
  public static void Destroy(DesktopShareInterface dsi) {
    jdrtc_videomediaJNI.DesktopShareInterface_Destroy(getCPtr(dsi), dsi);
  }

  /**
   * Static, so it needs no engine instance; the Object is passed through to native code unchanged.
   */
  public static void SetAndroidContext(Object applicationVM) {
    jdrtc_videomediaJNI.DesktopShareInterface_SetAndroidContext(applicationVM);
  }

  /**
   * The configuration is passed by native pointer, so a null ci arrives as 0.
   */
  public void Init(ConfigurationInterface ci) {
    jdrtc_videomediaJNI.DesktopShareInterface_Init(swigCPtr, this, ConfigurationInterface.getCPtr(ci), ci);
  }

  public void Media_CapturePreview(ShareSource source) {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_CapturePreview(swigCPtr, this, ShareSource.getCPtr(source), source);
  }

  public boolean Media_IsShareing() {
    return jdrtc_videomediaJNI.DesktopShareInterface_Media_IsShareing(swigCPtr, this);
  }

  /**
   * Only the list's native pointer travels with the call, so native code operates on the list
   * object the caller provides.
   */
  public void Media_ListSource(ShareSourceList list) {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_ListSource(swigCPtr, this, ShareSourceList.getCPtr(list), list);
  }

  public void Media_SelectSource(ShareSource source) {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_SelectSource(swigCPtr, this, ShareSource.getCPtr(source), source);
  }

  public void Media_SetShareId(long conferenceId, long userId) {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_SetShareId(swigCPtr, this, conferenceId, userId);
  }

  public void Media_StartShareDesktop(String ip, int port) {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_StartShareDesktop(swigCPtr, this, ip, port);
  }

  /**
   * The window is an untyped Object handed straight to native code, which decides what kinds it
   * accepts.
   */
  public void Media_StartViewDesktop(String ip, int port, Object window) {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_StartViewDesktop(swigCPtr, this, ip, port, window);
  }

  public void Media_StopShareDesktop() {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_StopShareDesktop(swigCPtr, this);
  }

  public void Media_StopViewDesktop() {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_StopViewDesktop(swigCPtr, this);
  }

  public void Media_ViewDesktopPause(boolean pause) {
    jdrtc_videomediaJNI.DesktopShareInterface_Media_ViewDesktopPause(swigCPtr, this, pause);
  }

  public boolean Meida_IsShareViewing() {
    return jdrtc_videomediaJNI.DesktopShareInterface_Meida_IsShareViewing(swigCPtr, this);
  }

  public void SetDesktopShareCallback(DesktopShareCallback callback) {
    jdrtc_videomediaJNI.DesktopShareInterface_SetDesktopShareCallback(swigCPtr, this, DesktopShareCallback.getCPtr(callback), callback);
  }

  /**
   * Kept separate from Media_StartShareDesktop: each forwards the same arguments to its own native
   * entry.
   */
  public void StartShareDesktop(String ip, int port) {
    jdrtc_videomediaJNI.DesktopShareInterface_StartShareDesktop(swigCPtr, this, ip, port);
  }

  public void StartViewDesktop(String ip, int port, Object window) {
    jdrtc_videomediaJNI.DesktopShareInterface_StartViewDesktop(swigCPtr, this, ip, port, window);
  }

  public void StopShareDesktop() {
    jdrtc_videomediaJNI.DesktopShareInterface_StopShareDesktop(swigCPtr, this);
  }

  public void StopViewDesktop() {
    jdrtc_videomediaJNI.DesktopShareInterface_StopViewDesktop(swigCPtr, this);
  }

  public void UnInit() {
    jdrtc_videomediaJNI.DesktopShareInterface_UnInit(swigCPtr, this);
  }

}
