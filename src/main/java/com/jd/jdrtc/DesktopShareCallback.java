/*
 * Java-side callback for desktop-share connection events that native code can call back into. A
 * subclass overrides OnConnected and OnDisConnected, and the constructor links the new native
 * object to this Java instance so overrides receive native events.
 */
package com.jd.jdrtc;

public class DesktopShareCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DesktopShareCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DesktopShareCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_videomediaJNI.delete_DesktopShareCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership before delete(), so the pointer is dropped without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, neither delete() nor finalize frees the native object; the native side is told of
   * the change through change_ownership.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    jdrtc_videomediaJNI.DesktopShareCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    jdrtc_videomediaJNI.DesktopShareCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * Creates a native object owned by this wrapper (true), then connects it to this Java instance
   * so native calls can dispatch to overriding methods.
   */
  public DesktopShareCallback() {
    this(jdrtc_videomediaJNI.new_DesktopShareCallback(), true);
    jdrtc_videomediaJNI.DesktopShareCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void OnConnected() {
    // Called on the exact base class it runs the native method; from a subclass, for example
    // through super.OnConnected(), it calls the explicit base version so the call is not
    // dispatched back into the Java override.
    if (getClass() == DesktopShareCallback.class) jdrtc_videomediaJNI.DesktopShareCallback_OnConnected(swigCPtr, this); else jdrtc_videomediaJNI.DesktopShareCallback_OnConnectedSwigExplicitDesktopShareCallback(swigCPtr, this);
  }

  public void OnDisConnected(int err) {
    if (getClass() == DesktopShareCallback.class) jdrtc_videomediaJNI.DesktopShareCallback_OnDisConnected(swigCPtr, this, err); else jdrtc_videomediaJNI.DesktopShareCallback_OnDisConnectedSwigExplicitDesktopShareCallback(swigCPtr, this, err);
  }

}
