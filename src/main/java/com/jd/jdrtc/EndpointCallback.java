/*
 * Wraps a native conference-endpoint callback object behind a Java class whose methods forward
 * each event, along with this object's native address, to the jdrtc_endpointJNI bridge. Each
 * wrapped argument is passed both as its native address, taken through getCPtr, and as the Java
 * reference. Enum arguments are passed as their swigValue() integers. The public constructor
 * creates and owns a native object and connects it to this Java instance, so overriding methods in
 * a subclass lets native events reach Java. delete, the finalizer and the ownership methods share
 * swigCPtr and swigCMemOwn, which decide whether and when native memory is freed.
 */
package com.jd.jdrtc;

public class EndpointCallback {
  /**
   * Native address of the wrapped object; it becomes 0 once delete has run, after which every
   * forwarding call passes 0 to the bridge.
   */
  private transient long swigCPtr;
  /**
   * True when this Java object is responsible for freeing the native object; delete frees native
   * memory only while this is set.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native pointer without creating or connecting anything; cMemoryOwn decides
   * whether a later delete frees it, so pass false for memory owned elsewhere.
   */
  protected EndpointCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers hand this object to the bridge; a null reference maps to address 0 instead
   * of throwing.
   */
  protected static long getCPtr(EndpointCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the garbage collector reclaims the object, so an owned native object is freed
   * even without an explicit delete; after an explicit delete it finds swigCPtr at 0 and does
   * nothing.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so two threads, for example an explicit call racing the finalizer, cannot both
   * free the same pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete so a repeated call cannot free twice; the
        // pointer is zeroed whether or not it was owned.
        swigCMemOwn = false;
        jdrtc_endpointJNI.delete_EndpointCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clearing ownership first turns delete into a pure detach: swigCPtr becomes 0, but the native
   * object is left alive for its other owner.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Hands responsibility for the native object to the native side: the Java flag is cleared and
   * the bridge is told with false, so delete and the finalizer will only zero the pointer.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    jdrtc_endpointJNI.EndpointCallback_change_ownership(this, swigCPtr, false);
  }
  
  /**
   * Reverse of swigReleaseOwnership: afterwards, delete or the finalizer frees the native object.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    jdrtc_endpointJNI.EndpointCallback_change_ownership(this, swigCPtr, true);
  }
  
  /**
   * Callbacks without a getClass check, like this one, always go through the plain entry point,
   * even on a subclass instance.
   */
  public void OnRegisterSuccess() {
    jdrtc_endpointJNI.EndpointCallback_OnRegisterSuccess(swigCPtr, this);
  }
  
  public void OnRegisterFailureWithInfo(int code, String info) {
    jdrtc_endpointJNI.EndpointCallback_OnRegisterFailureWithInfo(swigCPtr, this, code, info);
  }
  
  public void OnSignalDisconnected(int code, String info) {
    jdrtc_endpointJNI.EndpointCallback_OnSignalDisconnected(swigCPtr, this, code, info);
  }
  
  public void OnSignalConnected() {
    jdrtc_endpointJNI.EndpointCallback_OnSignalConnected(swigCPtr, this);
  }
  
  /**
   * inConfId is passed twice, as its native address and as the Java object; a null id becomes
   * address 0.
   */
  public void OnConferenceJoined(ConferenceId inConfId) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceJoined(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId);
  }
  
  public void OnConferenceLeaved(ConferenceId inConfId, int code, String info) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceLeaved(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, code, info);
  }
  
  public void OnConferenceRemove(ConferenceId inaddConfId) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceRemove(swigCPtr, this, ConferenceId.getCPtr(inaddConfId), inaddConfId);
  }
  
  public void OnConferenceDurationExpire(ConferenceId inConfId, int code) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceDurationExpire(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, code);
  }
  
  public void OnConferenceInvite(InviteInfo inviteInfo) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceInvite(swigCPtr, this, InviteInfo.getCPtr(inviteInfo), inviteInfo);
  }
  
  public void OnConferenceInviteCancel(ConferenceId inConfId, int reason, String info) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceInviteCancel(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, reason, info);
  }
  
  public void OnConferenceInviteFailure(ConferenceId inConfId, ConferenceMember inConfMemberPtr, int reason) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceInviteFailure(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, ConferenceMember.getCPtr(inConfMemberPtr), inConfMemberPtr, reason);
  }
  
  /**
   * confEvent is sent as its swigValue() integer, so a null event throws NullPointerException
   * before the bridge is reached; the same holds for the MemberRole, MediaEvent and Deskshare_Mode
   * arguments below.
   */
  public void OnConferenceCallEvent(ConferenceId inConfId, ConferenceCallEvent confEvent) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceCallEvent(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, confEvent.swigValue());
  }
  
  public void OnConferenceUpdateStatus(ConferenceId inConfId, ConferenceInfo confInfo) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceUpdateStatus(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, ConferenceInfo.getCPtr(confInfo), confInfo);
  }
  
  public void OnConferenceQueryInfo(ConferenceId inConfId, ConferenceInfo confInfo) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceQueryInfo(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, ConferenceInfo.getCPtr(confInfo), confInfo);
  }
  
  public void OnConferenceQueryInfoAndMemberShip(ConferenceId inConfId, ConferenceInfo confInfo, boolean isMember, int code) {
    // Exact-class test: a plain EndpointCallback uses the normal entry point. Any subclass
    // instance, even one that does not override this method, calls the
    // SwigExplicitEndpointCallback variant instead. That variant runs the native base behavior
    // directly rather than dispatching back into the Java override, so a subclass calling super
    // does not loop.
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnConferenceQueryInfoAndMemberShip(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, ConferenceInfo.getCPtr(confInfo), confInfo, isMember, code);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnConferenceQueryInfoAndMemberShipSwigExplicitEndpointCallback(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, ConferenceInfo.getCPtr(confInfo), confInfo, isMember, code);
    }
  }
  
  /**
   * errCode is a short here, unlike the int codes of the other result callbacks, and is forwarded
   * unchanged.
   */
  public void OnQueryMemberResult(ConferenceId inConfId, ConferenceMemberList memberList, short errCode) {
    jdrtc_endpointJNI.EndpointCallback_OnQueryMemberResult(swigCPtr, this, ConferenceId.getCPtr(inConfId), inConfId, ConferenceMemberList.getCPtr(memberList), memberList, errCode);
  }
  
  public void OnConferenceMuteByOther(ConferenceId inConId, ConferenceMember inConMember, boolean isMute) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceMuteByOther(swigCPtr, this, ConferenceId.getCPtr(inConId), inConId, ConferenceMember.getCPtr(inConMember), inConMember, isMute);
  }
  
  public void OnConferenceChangeRole(ConferenceId inConId, ConferenceMember inConMember, MemberRole inRole) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceChangeRole(swigCPtr, this, ConferenceId.getCPtr(inConId), inConId, ConferenceMember.getCPtr(inConMember), inConMember, inRole.swigValue());
  }
  
  public void OnConferenceListRelatedResult(ConferenceInfoList conferenceList, ConferenceMember member) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceListRelatedResult(swigCPtr, this, ConferenceInfoList.getCPtr(conferenceList), conferenceList, ConferenceMember.getCPtr(member), member);
  }
  
  public void OnConferenceListRemoveResult(ConferenceIdList conferenceList, String errInfo) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceListRemoveResult(swigCPtr, this, ConferenceIdList.getCPtr(conferenceList), conferenceList, errInfo);
  }
  
  public void OnMediaEvent(ConferenceId id, MediaEvent event) {
    jdrtc_endpointJNI.EndpointCallback_OnMediaEvent(swigCPtr, this, ConferenceId.getCPtr(id), id, event.swigValue());
  }
  
  public void OnAddMemberResult(ConferenceId cid, ConferenceMember mem, int code, String info) {
    jdrtc_endpointJNI.EndpointCallback_OnAddMemberResult(swigCPtr, this, ConferenceId.getCPtr(cid), cid, ConferenceMember.getCPtr(mem), mem, code, info);
  }
  
  public void OnAddMemberByOther(ConferenceId cid, ConferenceMember mem, ConferenceMember opMem, ConferenceInfo info) {
    jdrtc_endpointJNI.EndpointCallback_OnAddMemberByOther(swigCPtr, this, ConferenceId.getCPtr(cid), cid, ConferenceMember.getCPtr(mem), mem, ConferenceMember.getCPtr(opMem), opMem, ConferenceInfo.getCPtr(info), info);
  }
  
  public void OnDeleteMemberResult(ConferenceId cid, ConferenceMember mem, int code, String info) {
    jdrtc_endpointJNI.EndpointCallback_OnDeleteMemberResult(swigCPtr, this, ConferenceId.getCPtr(cid), cid, ConferenceMember.getCPtr(mem), mem, code, info);
  }
  
  public void OnDeleteMemberByOther(ConferenceId cid, ConferenceMember mem, ConferenceMember opMem) {
    jdrtc_endpointJNI.EndpointCallback_OnDeleteMemberByOther(swigCPtr, this, ConferenceId.getCPtr(cid), cid, ConferenceMember.getCPtr(mem), mem, ConferenceMember.getCPtr(opMem), opMem);
  }
  
  public void OnModifyResult(ConferenceId cid, ConferenceMember mem, ConferenceInfo info, StringList strList, int code) {
    jdrtc_endpointJNI.EndpointCallback_OnModifyResult(swigCPtr, this, ConferenceId.getCPtr(cid), cid, ConferenceMember.getCPtr(mem), mem, ConferenceInfo.getCPtr(info), info, StringList.getCPtr(strList), strList, code);
  }
  
  public void OnDeleteConferenceResult(ConferenceId cid, int code) {
    jdrtc_endpointJNI.EndpointCallback_OnDeleteConferenceResult(swigCPtr, this, ConferenceId.getCPtr(cid), cid, code);
  }
  
  public void OnDeleteConference(ConferenceId cid, ConferenceMember mem) {
    jdrtc_endpointJNI.EndpointCallback_OnDeleteConference(swigCPtr, this, ConferenceId.getCPtr(cid), cid, ConferenceMember.getCPtr(mem), mem);
  }
  
  /**
   * event is a Java long and isStart a boolean; both are handed to the bridge as they are.
   */
  public void OnRecordConferenceResult(ConferenceId cid, boolean isStart, long event, String info) {
    jdrtc_endpointJNI.EndpointCallback_OnRecordConferenceResult(swigCPtr, this, ConferenceId.getCPtr(cid), cid, isStart, event, info);
  }
  
  /**
   * Same exact-class split as OnConferenceQueryInfoAndMemberShip; from here to
   * OnMsgToSrv_Extension_Result every method uses it except OnConferenceSyncState,
   * OnCheckPasswordResult, OnCallCalling and OnApplyConferenceIdResult.
   */
  public void OnConferenceSyncAllState(ConferenceId cid, MemberStatusList status) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnConferenceSyncAllState(swigCPtr, this, ConferenceId.getCPtr(cid), cid, MemberStatusList.getCPtr(status), status);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnConferenceSyncAllStateSwigExplicitEndpointCallback(swigCPtr, this, ConferenceId.getCPtr(cid), cid, MemberStatusList.getCPtr(status), status);
    }
  }
  
  public void OnConferenceSyncState(ConferenceId cid, MemberStatusList status, int code) {
    jdrtc_endpointJNI.EndpointCallback_OnConferenceSyncState(swigCPtr, this, ConferenceId.getCPtr(cid), cid, MemberStatusList.getCPtr(status), status, code);
  }
  
  public void OnDeskShareJoined(ConferenceId cid, Deskshare_Mode mode) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareJoined(swigCPtr, this, ConferenceId.getCPtr(cid), cid, mode.swigValue());
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareJoinedSwigExplicitEndpointCallback(swigCPtr, this, ConferenceId.getCPtr(cid), cid, mode.swigValue());
    }
  }
  
  public void OnDeskShareLeaved(ConferenceId cid, int code, String info) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareLeaved(swigCPtr, this, ConferenceId.getCPtr(cid), cid, code, info);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareLeavedSwigExplicitEndpointCallback(swigCPtr, this, ConferenceId.getCPtr(cid), cid, code, info);
    }
  }
  
  public void OnConferenceDesktopSyncState(ConferenceId cid, MemberStatusList memberStatus, int state) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnConferenceDesktopSyncState(swigCPtr, this, ConferenceId.getCPtr(cid), cid, MemberStatusList.getCPtr(memberStatus), memberStatus, state);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnConferenceDesktopSyncStateSwigExplicitEndpointCallback(swigCPtr, this, ConferenceId.getCPtr(cid), cid, MemberStatusList.getCPtr(memberStatus), memberStatus, state);
    }
  }
  
  public void OnQueryMemberRelationShipResult(ConferenceMember inMember, ConferenceMemberRelationShipList listMemberRelationShip, String info) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnQueryMemberRelationShipResult(swigCPtr, this, ConferenceMember.getCPtr(inMember), inMember, ConferenceMemberRelationShipList.getCPtr(listMemberRelationShip), listMemberRelationShip, info);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnQueryMemberRelationShipResultSwigExplicitEndpointCallback(swigCPtr, this, ConferenceMember.getCPtr(inMember), inMember, ConferenceMemberRelationShipList.getCPtr(listMemberRelationShip), listMemberRelationShip, info);
    }
  }
  
  public void OnAudioDeviceChange(String oldDev, String newDev) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnAudioDeviceChange(swigCPtr, this, oldDev, newDev);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnAudioDeviceChangeSwigExplicitEndpointCallback(swigCPtr, this, oldDev, newDev);
    }
  }
  
  /**
   * audioData is sent as the raw address held by its wrapper, or 0 for null, together with
   * audioSize; nothing is copied on the Java side.
   */
  public void AudioData_GetRecorded(SWIGTYPE_p_unsigned_char audioData, long audioSize) {
    // Subclasses go through the explicit base-class entry point.
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_AudioData_GetRecorded(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(audioData), audioSize);
    } else {
      jdrtc_endpointJNI.EndpointCallback_AudioData_GetRecordedSwigExplicitEndpointCallback(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(audioData), audioSize);
    }
  }
  
  /**
   * Same pointer-and-size handling and exact-class split as AudioData_GetRecorded, through the
   * PutPlayout entry points.
   */
  public void AudioData_PutPlayout(SWIGTYPE_p_unsigned_char audioData, long audioSize) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_AudioData_PutPlayout(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(audioData), audioSize);
    } else {
      jdrtc_endpointJNI.EndpointCallback_AudioData_PutPlayoutSwigExplicitEndpointCallback(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(audioData), audioSize);
    }
  }
  
  public void OnCheckPasswordResult(ConferenceId conferenceId, ConferenceMember inMember, int code, ConferenceInfo info) {
    jdrtc_endpointJNI.EndpointCallback_OnCheckPasswordResult(swigCPtr, this, ConferenceId.getCPtr(conferenceId), conferenceId, ConferenceMember.getCPtr(inMember), inMember, code, ConferenceInfo.getCPtr(info), info);
  }
  
  public void OnCallCalling(ConferenceId id) {
    jdrtc_endpointJNI.EndpointCallback_OnCallCalling(swigCPtr, this, ConferenceId.getCPtr(id), id);
  }
  
  public void OnNetworkLevel(MemberStatus status) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnNetworkLevel(swigCPtr, this, MemberStatus.getCPtr(status), status);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnNetworkLevelSwigExplicitEndpointCallback(swigCPtr, this, MemberStatus.getCPtr(status), status);
    }
  }
  
  public void OnDeskShareInitBy(ConferenceId id, DeskshareInviteInfo inInfo) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareInitBy(swigCPtr, this, ConferenceId.getCPtr(id), id, DeskshareInviteInfo.getCPtr(inInfo), inInfo);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareInitBySwigExplicitEndpointCallback(swigCPtr, this, ConferenceId.getCPtr(id), id, DeskshareInviteInfo.getCPtr(inInfo), inInfo);
    }
  }
  
  public void OnDeskShareRemove(ConferenceId id) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareRemove(swigCPtr, this, ConferenceId.getCPtr(id), id);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnDeskShareRemoveSwigExplicitEndpointCallback(swigCPtr, this, ConferenceId.getCPtr(id), id);
    }
  }
  
  public void OnGetExternalAuthToken(ConferenceMember inMember, String inSubAppId) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnGetExternalAuthToken(swigCPtr, this, ConferenceMember.getCPtr(inMember), inMember, inSubAppId);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnGetExternalAuthTokenSwigExplicitEndpointCallback(swigCPtr, this, ConferenceMember.getCPtr(inMember), inMember, inSubAppId);
    }
  }
  
  public void OnApplyConferenceIdResult(ConferenceId cid, ConferenceInfo info) {
    jdrtc_endpointJNI.EndpointCallback_OnApplyConferenceIdResult(swigCPtr, this, ConferenceId.getCPtr(cid), cid, ConferenceInfo.getCPtr(info), info);
  }
  
  public void OnMsgFromPeer_Message(ConferenceMember inMember, String inMessage) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnMsgFromPeer_Message(swigCPtr, this, ConferenceMember.getCPtr(inMember), inMember, inMessage);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnMsgFromPeer_MessageSwigExplicitEndpointCallback(swigCPtr, this, ConferenceMember.getCPtr(inMember), inMember, inMessage);
    }
  }
  
  public void OnMsgToPeer_Message_Result(boolean isOk, String inMessage) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnMsgToPeer_Message_Result(swigCPtr, this, isOk, inMessage);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnMsgToPeer_Message_ResultSwigExplicitEndpointCallback(swigCPtr, this, isOk, inMessage);
    }
  }
  
  /**
   * inoutValuePairList is handed over by native address rather than copied on the Java side,
   * alongside the two id strings.
   */
  public void OnMsgToSrv_Notify_Result(boolean isOk, KeyValuePairList inoutValuePairList, String inNotifyId, String inMeetingId) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnMsgToSrv_Notify_Result(swigCPtr, this, isOk, KeyValuePairList.getCPtr(inoutValuePairList), inoutValuePairList, inNotifyId, inMeetingId);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnMsgToSrv_Notify_ResultSwigExplicitEndpointCallback(swigCPtr, this, isOk, KeyValuePairList.getCPtr(inoutValuePairList), inoutValuePairList, inNotifyId, inMeetingId);
    }
  }
  
  public void OnMsgToSrv_Extension_Result(boolean isOk, String inCmd, String inMeetingId) {
    if (getClass() == EndpointCallback.class) {
      jdrtc_endpointJNI.EndpointCallback_OnMsgToSrv_Extension_Result(swigCPtr, this, isOk, inCmd, inMeetingId);
    } else {
      jdrtc_endpointJNI.EndpointCallback_OnMsgToSrv_Extension_ResultSwigExplicitEndpointCallback(swigCPtr, this, isOk, inCmd, inMeetingId);
    }
  }
  
  /**
   * Public entry point for Java implementations: it allocates a new native object that this
   * wrapper owns, then director_connect links it to this instance so native events reach
   * overriding methods.
   */
  public EndpointCallback() {
    this(jdrtc_endpointJNI.new_EndpointCallback(), true);
    // Must follow the this(...) call, because swigCPtr and swigCMemOwn are only set there; the
    // final true is passed unchanged to the bridge.
    jdrtc_endpointJNI.EndpointCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
