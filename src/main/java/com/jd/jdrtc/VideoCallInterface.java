/*
 * Wraps a native video call object by its handle and forwards each call to jdrtc_endpointJNI.
 * Every wrapper argument is passed both as its native pointer from getCPtr and as the Java object
 * itself. The conference methods take a ConferenceId to start, stop, share, view members or peers,
 * and sync state, while the media methods attach a VideoMediaInterface, a callback and the Android
 * context.
 */
package com.jd.jdrtc;

public class VideoCallInterface {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VideoCallInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VideoCallInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void ConferenceVideoCallShare(ConferenceId conf_id, boolean share) {
    jdrtc_endpointJNI.VideoCallInterface_ConferenceVideoCallShare(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, share);
  }

  public void ConferenceVideoCallStart(ConferenceId conf_id, JdVideoRender video_view) {
    jdrtc_endpointJNI.VideoCallInterface_ConferenceVideoCallStart(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, JdVideoRender.getCPtr(video_view), video_view);
  }

  public void ConferenceVideoCallStop(ConferenceId conf_id) {
    jdrtc_endpointJNI.VideoCallInterface_ConferenceVideoCallStop(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  public void ConferenceVideoCallStopWithMode(ConferenceId conf_id, int reason) {
    jdrtc_endpointJNI.VideoCallInterface_ConferenceVideoCallStopWithMode(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, reason);
  }

  public void ConferenceVideoCallViewMember(ConferenceId conf_id, ConferenceMemberList enableIds, ConferenceMemberList disableIds) {
    jdrtc_endpointJNI.VideoCallInterface_ConferenceVideoCallViewMember(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMemberList.getCPtr(enableIds), enableIds, ConferenceMemberList.getCPtr(disableIds), disableIds);
  }

  public void ConferenceVideoCallViewPeer(ConferenceId conf_id, VideoIdList enableIds, VideoIdList disableIds) {
    jdrtc_endpointJNI.VideoCallInterface_ConferenceVideoCallViewPeer(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, VideoIdList.getCPtr(enableIds), enableIds, VideoIdList.getCPtr(disableIds), disableIds);
  }

  public void ConferenceVideoSyncState(ConferenceId conf_id) {
    jdrtc_endpointJNI.VideoCallInterface_ConferenceVideoSyncState(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  /**
   * The returned ConferenceId is built with ownership true, so its own delete frees the native
   * object it wraps.
   */
  public ConferenceId CurrentVideoConferenceId() {
    return new ConferenceId(jdrtc_endpointJNI.VideoCallInterface_CurrentVideoConferenceId(swigCPtr, this), true);
  }

  public VideoMediaInterface GetVideoCallMedia() {
    // A zero pointer becomes null; otherwise the wrapper does not own the object, so deleting it
    // leaves the media interface alive for this call object.
    long cPtr = jdrtc_endpointJNI.VideoCallInterface_GetVideoCallMedia(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoMediaInterface(cPtr, false);
  }

  public void Init() {
    jdrtc_endpointJNI.VideoCallInterface_Init(swigCPtr, this);
  }

  public void SetAndroidContext(Object video_context) {
    jdrtc_endpointJNI.VideoCallInterface_SetAndroidContext(swigCPtr, this, video_context);
  }

  /**
   * Overload that also names the camera device; the one further down passes only the media
   * interface.
   */
  public void SetVideoCallMedia(VideoMediaInterface video_media, String camera_device_name) {
    jdrtc_endpointJNI.VideoCallInterface_SetVideoCallMedia__SWIG_0(swigCPtr, this, VideoMediaInterface.getCPtr(video_media), video_media, camera_device_name);
  }

  public void SetVideoMediaCallback(VideoMediaCallBackInterface video_media_callback) {
    jdrtc_endpointJNI.VideoCallInterface_SetVideoMediaCallback(swigCPtr, this, VideoMediaCallBackInterface.getCPtr(video_media_callback), video_media_callback);
  }

  /**
   * Frees the native object only if this wrapper owns it, and zeroes the handle so the call from
   * finalize or a repeat call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jdrtc_endpointJNI.delete_VideoCallInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void SetVideoCallMedia(VideoMediaInterface video_media) {
    jdrtc_endpointJNI.VideoCallInterface_SetVideoCallMedia__SWIG_1(swigCPtr, this, VideoMediaInterface.getCPtr(video_media), video_media);
  }

}
