/*
 * Java proxy for a native member-status record. The object holds only a native pointer, and each
 * getter and setter forwards to jdrtc_conference_definesJNI with that pointer, so every read
 * returns the native value at call time. Enum fields cross as integers through swigValue and
 * swigToEnum, and record-typed fields come back as wrappers that do not own their memory. delete
 * frees the native record, called either explicitly or from finalize, and it does so only when
 * this proxy owns the record.
 */
package com.jd.jdrtc;

public class MemberStatus {
  /**
   * Native address; 0 means there is no record, either because none was set or because delete
   * already released it.
   */
  private transient long swigCPtr;
  /**
   * True only for proxies that must free the native record, such as those built by the public
   * constructor.
   */
  protected transient boolean swigCMemOwn;

  protected MemberStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this record to native calls; a null proxy becomes address 0.
   */
  protected static long getCPtr(MemberStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Garbage-collection fallback; after an explicit delete it finds a 0 pointer and does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a call from user code and one from finalize cannot both free the record. The
   * pointer is zeroed even for non-owning proxies, so later accessors pass 0 to native.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free so a repeated call cannot free the record twice.
        swigCMemOwn = false;
        jdrtc_conference_definesJNI.delete_MemberStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMember_id(ConferenceMember value) {
    // Passes the Java object along with its pointer, which keeps value reachable while the native
    // setter runs; a null value becomes address 0.
    jdrtc_conference_definesJNI.MemberStatus_member_id_set(swigCPtr, this, ConferenceMember.getCPtr(value), value);
  }

  public ConferenceMember getMember_id() {
    long cPtr = jdrtc_conference_definesJNI.MemberStatus_member_id_get(swigCPtr, this);
    // The returned wrapper is non-owning, so deleting it frees nothing; a 0 address yields null.
    return (cPtr == 0) ? null : new ConferenceMember(cPtr, false);
  }

  public void setConference_id(ConferenceId value) {
    jdrtc_conference_definesJNI.MemberStatus_conference_id_set(swigCPtr, this, ConferenceId.getCPtr(value), value);
  }

  public ConferenceId getConference_id() {
    long cPtr = jdrtc_conference_definesJNI.MemberStatus_conference_id_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ConferenceId(cPtr, false);
  }

  public void setCall_rid(int value) {
    jdrtc_conference_definesJNI.MemberStatus_call_rid_set(swigCPtr, this, value);
  }

  public int getCall_rid() {
    return jdrtc_conference_definesJNI.MemberStatus_call_rid_get(swigCPtr, this);
  }

  public void setDeskshare_rid(int value) {
    jdrtc_conference_definesJNI.MemberStatus_deskshare_rid_set(swigCPtr, this, value);
  }

  public int getDeskshare_rid() {
    return jdrtc_conference_definesJNI.MemberStatus_deskshare_rid_get(swigCPtr, this);
  }

  public void setMnl(MemberNetLevel value) {
    // Calls swigValue on value before the native call, so a null enum throws NullPointerException.
    jdrtc_conference_definesJNI.MemberStatus_mnl_set(swigCPtr, this, value.swigValue());
  }

  public MemberNetLevel getMnl() {
    return MemberNetLevel.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_mnl_get(swigCPtr, this));
  }

  public void setVideo_shared_status(VideoCallStatus value) {
    jdrtc_conference_definesJNI.MemberStatus_video_shared_status_set(swigCPtr, this, value.swigValue());
  }

  public VideoCallStatus getVideo_shared_status() {
    return VideoCallStatus.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_video_shared_status_get(swigCPtr, this));
  }

  public void setMdps(MemberDevicePermissionStatus value) {
    jdrtc_conference_definesJNI.MemberStatus_mdps_set(swigCPtr, this, value.swigValue());
  }

  public MemberDevicePermissionStatus getMdps() {
    return MemberDevicePermissionStatus.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_mdps_get(swigCPtr, this));
  }

  public void setMms(MemberMicStatus value) {
    jdrtc_conference_definesJNI.MemberStatus_mms_set(swigCPtr, this, value.swigValue());
  }

  public MemberMicStatus getMms() {
    return MemberMicStatus.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_mms_get(swigCPtr, this));
  }

  public void setMvs(MemberVoiceStatus value) {
    jdrtc_conference_definesJNI.MemberStatus_mvs_set(swigCPtr, this, value.swigValue());
  }

  public MemberVoiceStatus getMvs() {
    // A code with no matching constant comes back as kMemberVoiceInvalidEnum, through
    // MemberVoiceStatus.swigToEnum.
    return MemberVoiceStatus.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_mvs_get(swigCPtr, this));
  }

  public void setMps(MemberParticipateStatus value) {
    jdrtc_conference_definesJNI.MemberStatus_mps_set(swigCPtr, this, value.swigValue());
  }

  public MemberParticipateStatus getMps() {
    // A code with no matching constant comes back as kMemberParticipateInvalidEnum, through
    // MemberParticipateStatus.swigToEnum.
    return MemberParticipateStatus.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_mps_get(swigCPtr, this));
  }

  public void setExt_infos(KeyValuePairList value) {
    jdrtc_conference_definesJNI.MemberStatus_ext_infos_set(swigCPtr, this, KeyValuePairList.getCPtr(value), value);
  }

  public KeyValuePairList getExt_infos() {
    long cPtr = jdrtc_conference_definesJNI.MemberStatus_ext_infos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KeyValuePairList(cPtr, false);
  }

  public void setNetlevel(long value) {
    jdrtc_conference_definesJNI.MemberStatus_netlevel_set(swigCPtr, this, value);
  }

  public long getNetlevel() {
    return jdrtc_conference_definesJNI.MemberStatus_netlevel_get(swigCPtr, this);
  }

  public void setDesktop_share_status(DesktopShareStatus value) {
    jdrtc_conference_definesJNI.MemberStatus_desktop_share_status_set(swigCPtr, this, value.swigValue());
  }

  public DesktopShareStatus getDesktop_share_status() {
    return DesktopShareStatus.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_desktop_share_status_get(swigCPtr, this));
  }

  public void setDesktop_view_status(DesktopViewStatus value) {
    jdrtc_conference_definesJNI.MemberStatus_desktop_view_status_set(swigCPtr, this, value.swigValue());
  }

  public DesktopViewStatus getDesktop_view_status() {
    return DesktopViewStatus.swigToEnum(jdrtc_conference_definesJNI.MemberStatus_desktop_view_status_get(swigCPtr, this));
  }

  public void setMedia_channel_id(byte value) {
    jdrtc_conference_definesJNI.MemberStatus_media_channel_id_set(swigCPtr, this, value);
  }

  public byte getMedia_channel_id() {
    return jdrtc_conference_definesJNI.MemberStatus_media_channel_id_get(swigCPtr, this);
  }

  public void setVideo_enable_share(boolean value) {
    jdrtc_conference_definesJNI.MemberStatus_video_enable_share_set(swigCPtr, this, value);
  }

  public boolean getVideo_enable_share() {
    return jdrtc_conference_definesJNI.MemberStatus_video_enable_share_get(swigCPtr, this);
  }

  public void setI_viewing_it(boolean value) {
    jdrtc_conference_definesJNI.MemberStatus_i_viewing_it_set(swigCPtr, this, value);
  }

  public boolean getI_viewing_it() {
    return jdrtc_conference_definesJNI.MemberStatus_i_viewing_it_get(swigCPtr, this);
  }

  public void setVer(long value) {
    jdrtc_conference_definesJNI.MemberStatus_ver_set(swigCPtr, this, value);
  }

  public long getVer() {
    return jdrtc_conference_definesJNI.MemberStatus_ver_get(swigCPtr, this);
  }

  public void setVideo_id(long value) {
    jdrtc_conference_definesJNI.MemberStatus_video_id_set(swigCPtr, this, value);
  }

  public long getVideo_id() {
    return jdrtc_conference_definesJNI.MemberStatus_video_id_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and owns it, so delete or finalize will free it.
   */
  public MemberStatus() {
    this(jdrtc_conference_definesJNI.new_MemberStatus(), true);
  }

}
