/*
 * Java handle onto a native key/value configuration store: Create obtains the native object, and
 * the string methods read, test and write local or remote entries through JNI. The handle does not
 * own the native object, so releasing it goes through Destroy rather than delete().
 */
package com.jd.jdrtc;

public class ConfigurationInterface {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConfigurationInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, so passing null to Destroy or to a native call hands the library a null
   * pointer.
   */
  protected static long getCPtr(ConfigurationInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and it zeroes the pointer, so repeated calls or a later finalize do nothing;
   * native memory is freed only when the wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_conference_definesJNI.delete_ConfigurationInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Wraps the pointer with ownership false, so dropping or deleting this wrapper never frees the
   * native store; a null native result becomes a Java null.
   */
  public static ConfigurationInterface Create() {
    long cPtr = jdrtc_conference_definesJNI.ConfigurationInterface_Create();
    return (cPtr == 0) ? null : new ConfigurationInterface(cPtr, false);
  }

  public static void Destroy(ConfigurationInterface i) {
    jdrtc_conference_definesJNI.ConfigurationInterface_Destroy(getCPtr(i), i);
  }

  public void ClearRemoteConfig() {
    jdrtc_conference_definesJNI.ConfigurationInterface_ClearRemoteConfig(swigCPtr, this);
  }

  public String GetConfigItem(String key) {
    return jdrtc_conference_definesJNI.ConfigurationInterface_GetConfigItem(swigCPtr, this, key);
  }

  public boolean HasConfigItem(String key) {
    return jdrtc_conference_definesJNI.ConfigurationInterface_HasConfigItem(swigCPtr, this, key);
  }

  public void SetConfigItem(String key, String value) {
    jdrtc_conference_definesJNI.ConfigurationInterface_SetConfigItem(swigCPtr, this, key, value);
  }

  public void SetRemoteConfigItem(String key, String value) {
    jdrtc_conference_definesJNI.ConfigurationInterface_SetRemoteConfigItem(swigCPtr, this, key, value);
  }

  public String toString() {
    return jdrtc_conference_definesJNI.ConfigurationInterface_toString(swigCPtr, this);
  }

}
